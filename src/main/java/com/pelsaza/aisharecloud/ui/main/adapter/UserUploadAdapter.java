/*
 * Fills each row of a user's uploaded works with cover, title, time and status text, and styles
 * the row by the work's type and status. Click handlers are attached on every bind. Tapping the
 * cover opens an image preview for type 1 or the video player for type 2. The download and delete
 * buttons hand a Bundle to the fragment listener, with "type" naming the action and "value"
 * holding the work id.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.data.entity.UserUploadData;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.DisplayUtils;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

public class UserUploadAdapter extends CommonAdapter<UserUploadData> {

    /**
     * Receives the download and delete requests; it must be non-null before either of those
     * buttons is tapped.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Kept as BaseActivity so cover taps can start activities and override their transitions.
     */
    private BaseActivity context;

    public UserUploadAdapter(BaseActivity context, int layoutId, List<UserUploadData> mData,OnFragmentInteractionListener listener) {
        super(context, layoutId, mData);
        this.listener=listener;
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder,UserUploadData data,int position) {
        // Cover corners are rounded by 8 dp, converted to pixels for this screen.
        ImageLoader.loadImage(data.getCover_img(),(ImageView)holder.getView(R.id.item_upload_iv_img),DisplayUtils.dp2px(context,8));
        holder.setText(R.id.item_upload_tv_title,data.getTitle());
        holder.setText(R.id.item_upload_tv_time,data.getTime());
        holder.setText(R.id.item_upload_tv_status,data.getStatus_cn());

        // Type 1 hides the play icon; every other type shows it.
        if(data.getType()==1){
            holder.setVisible(R.id.item_upload_iv_play,false);
        }else{
            holder.setVisible(R.id.item_upload_iv_play,true);
        }

        // Status 0, status 1 and any other value get three styles, and only status 1 shows the
        // download button and its line. Each branch sets all four properties because a recycled
        // row keeps the previous work's values.
        if(data.getStatus()==0){
            holder.setVisible(R.id.item_upload_iv_download,false);
            holder.setVisible(R.id.item_file_upload_fline,false);
            holder.setTextColor(R.id.item_upload_tv_status, ContextCompat.getColor(context,R.color.colorQsYellow));
            holder.setBackgroundResource(R.id.item_upload_tv_status,R.drawable.bg_qi_ye_2_corners);
        }else if(data.getStatus()==1){
            holder.setVisible(R.id.item_upload_iv_download,true);
            holder.setVisible(R.id.item_file_upload_fline,true);
            holder.setTextColor(R.id.item_upload_tv_status, ContextCompat.getColor(context,R.color.colorAoGreen));
            holder.setBackgroundResource(R.id.item_upload_tv_status,R.drawable.bg_zn_green_2_corners);
        }else{
            holder.setVisible(R.id.item_upload_iv_download,false);
            holder.setVisible(R.id.item_file_upload_fline,false);
            holder.setTextColor(R.id.item_upload_tv_status, ContextCompat.getColor(context,R.color.color99));
            holder.setBackgroundResource(R.id.item_upload_tv_status,R.drawable.bg_e6_2_corners);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listeners are set again on each bind after the super call, replacing those of the work
        // the row showed before; each looks up data.get(position) when tapped, using the position
        // from this bind.
        super.onBindViewHolder(holder, position);
        holder.setOnClickListener(R.id.item_file_upload_rel_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 sends a one-entry list that carries only the work id; types other than 1
                // and 2 do nothing on a tap.
                if(data.get(position).getType()==1){ //图片
                    ArrayList<ImageInfo> array=new ArrayList<>();
                    ImageInfo info=new ImageInfo();
                    info.setWordId(data.get(position).getId()+"");
                    array.add(info);

                    Intent intent=new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("IMAGE_INFO",array);
                    // CURRENT_ITEM 0 points at the single entry.
                    bundle.putInt( "CURRENT_ITEM",0);
                    intent.putExtras(bundle);
                    // Zero transitions turn off the open animation.
                    context.startActivity(intent);
                    context.overridePendingTransition(0,0);
                }else if(data.get(position).getType()==2){ //视频
                    Bundle bundle=new Bundle();
                    // The video screen gets the id as a string under "wid".
                    bundle.putString("wid",data.get(position).getId()+"");
                    ActivityNavigator.openVideoPlay(context,bundle);
                }
            }
        });
        holder.setOnClickListener(R.id.item_upload_iv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type","download");
                // Download requests carry the work id as an int.
                bundle.putInt("value",data.get(position).getId());
                listener.onFragmentInteraction(bundle);
            }
        });
        holder.setOnClickListener(R.id.item_upload_iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type","delUp");
                // Deletes use type "delUp" with the same int id.
                bundle.putInt("value",data.get(position).getId());
                listener.onFragmentInteraction(bundle);
            }
        });
    }

}
