/*
 * Binds recharge records into list rows. Each row shows the title, price, status text and time,
 * plus an optional reason line, and colours the status by its numeric value. Only the row at
 * position 0 shows the divider view.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.RechargeChild;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

import java.util.List;

public class RechargeRecordAdapter extends CommonAdapter<RechargeChild> {
    public RechargeRecordAdapter(Context context, int layoutId, List<RechargeChild> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, RechargeChild item, int position) {
        // Visibility is set in both branches because rows are recycled. A row first bound at
        // position 0 would otherwise keep its divider when it is reused further down.
        if (position == 0) {
            holder.setVisible(R.id.item_pay_record_line, true);
        } else {
            holder.setVisible(R.id.item_pay_record_line, false);
        }
        holder.setText(R.id.item_pay_record_tv_vip, item.getTitle());
        holder.setText(R.id.item_pay_record_tv_money, item.getPrice());
        holder.setText(R.id.item_pay_record_tv_status, item.getStatus_text());
        holder.setText(R.id.item_pay_record_tv_time, item.getTime());
        if (!TextUtils.isEmpty(item.getDes())) {
            holder.setText(R.id.item_pay_record_tv_reason, item.getDes());
            holder.setVisible(R.id.item_pay_record_tv_reason, true);
        } else {
            // The text is also blanked, so a hidden reason never holds a previous record's words.
            holder.setVisible(R.id.item_pay_record_tv_reason, false);
            holder.setText(R.id.item_pay_record_tv_reason, "");
        }
        // Status 1 gets colorChaYellow. Every other value, including unexpected ones, falls back
        // to color66.
        if (item.getStatus() == 1) {
            holder.setTextColor(R.id.item_pay_record_tv_status, ContextCompat.getColor(context, R.color.colorChaYellow));
        } else {
            holder.setTextColor(R.id.item_pay_record_tv_status, ContextCompat.getColor(context, R.color.color66));
        }
    }
}
