/*
 * Shows a grid of picked pictures in which an empty string marks an add slot. Real entries show
 * the picture with a close button, and empty entries show the sc_add icon. Taps go to the listener
 * as Bundles: a real entry's close button sends "close" with the position under "value", and
 * tapping an empty entry sends "chose".
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelsaza.aisharecloud.R;
import com.zenberen.base.OnFragmentInteractionListener;
import mlnx.com.zenberen.Utils.DisplayUtils;
import com.pelsaza.aisharecloud.util.ImageLoader;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

import java.util.List;

public class SelectedPicAdapter extends CommonAdapter<String> {

    private OnFragmentInteractionListener listener;

    public SelectedPicAdapter(Context context, int layoutId, List<String> data, OnFragmentInteractionListener listener) {
        super(context, layoutId, data);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.setOnClickListener(R.id.sel_pic_iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This emptiness check makes the close button do nothing on an add slot, and the
                // check below makes a row tap do nothing on a real picture. Each entry therefore
                // answers only one kind of tap.
                if(!TextUtils.isEmpty(data.get(position))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "close");
                    bundle.putInt("value", position);
                    listener.onFragmentInteraction(bundle);
                }
            }
        });


        holder.getConvertView().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                if(TextUtils.isEmpty(data.get(position))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "chose");
                    listener.onFragmentInteraction(bundle);
                }


            }
        });
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {

        // Both branches set the close button's visibility and the picture, so a recycled row never
        // shows a stale image or a close button on an add slot. Corners are rounded by 6 dp,
        // converted to pixels.
        if(!TextUtils.isEmpty(item)) {
            holder.setVisible(R.id.sel_pic_iv_close,true);
            ImageLoader.loadRoundImage(item,(ImageView)holder.getView(R.id.sel_pic_iv_pic),DisplayUtils.dp2px(context,6));
            
        }else{
            holder.setImageResource(R.id.sel_pic_iv_pic,R.mipmap.sc_add);
            holder.setVisible(R.id.sel_pic_iv_close,false);
        }
       
    }
}
