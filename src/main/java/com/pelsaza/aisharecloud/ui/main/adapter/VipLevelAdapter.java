/*
 * Binds each level's title, price, struck-through original price and day price, and gives the row
 * at selectedPosition the pink background and every other row the grey one. The click handler set
 * in onBindViewHolder updates selectedPosition, redraws the whole list so the old choice loses its
 * highlight, and reports the chosen level id to the listener. The highlight follows the position
 * and not the level, so replacing the data keeps the same index selected.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.LevelBean;
import com.zenberen.base.OnFragmentInteractionListener;

import java.util.List;

import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * The VIP levels on sale. Tapping one marks it and sends "choseLev" with the level id as "value".
 */
public class VipLevelAdapter extends CommonAdapter<LevelBean> {
    private OnFragmentInteractionListener listener;
    /**
     * Starts on the second row, the level the recharge screen picks by default.
     */
    private int selectedPosition = 1;

    public VipLevelAdapter(Context context, int layoutId, List<LevelBean> data, OnFragmentInteractionListener listener) {
        super(context, layoutId, data);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, LevelBean item, int position) {
        holder.setText(R.id.item_charge_vip_tv_title, item.getTitle());
        holder.setText(R.id.item_charge_vip_tv_price, item.getPrice());
        holder.setText(R.id.item_charge_vip_tv_original_price, item.getOriginal_price());
        TextView originalPrice = (TextView) holder.getView(R.id.item_charge_vip_tv_original_price);
        // The flag is ORed into the existing flags, so binding a recycled row again keeps its
        // other paint flags and sets strike-through only once.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.item_charge_vip_tv_day_price, item.getDay_price());
        // Both branches set a background, so a recycled row that was selected loses its pink
        // background.
        holder.getConvertView().setBackgroundResource(position == selectedPosition
                ? R.drawable.bg_pi_pink_8_corners : R.drawable.bg_e6_2_corners);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Set after super has bound the row, replacing any listener left from an earlier bind of
        // this recycled holder.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // A full refresh is used because the row that was selected before sits at an index
                // this handler does not hold.
                notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("type", "choseLev");
                // Here value is an int, not the string form of the id.
                bundle.putInt("value", data.get(position).getId());
                listener.onFragmentInteraction(bundle);
            }
        });
    }
}
