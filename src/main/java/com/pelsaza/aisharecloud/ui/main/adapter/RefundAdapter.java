/*
 * Binds refund records into list rows showing title, price, time and reason. It colours the status
 * text by the numeric status and shows the background view only on the row at position 0.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.RebundBean;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

import java.util.List;

public class RefundAdapter extends CommonAdapter<RebundBean> {

    public RefundAdapter(Context context, int layoutId, List<RebundBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, RebundBean item, int position) {
        // Both branches set visibility, so a recycled row never keeps the first row's background.
        if(position==0) {
            holder.setVisible(R.id.item_pay_refund_bg,true);
        }else{
            holder.setVisible(R.id.item_pay_refund_bg,false);
        }
        holder.setText(R.id.item_pay_refund_tv_status,item.getTitle());
        holder.setText(R.id.item_pay_refund_tv_money,item.getPrice());
        holder.setText(R.id.item_pay_refund_tv_time,item.getTime());
        holder.setText(R.id.item_pay_refund_tv_reason,item.getDes());
        // Status 2 gets colorFundGreen. Any other value falls back to color33.
        if(item.getStatus()==2) {
            holder.setTextColor(R.id.item_pay_refund_tv_status,ContextCompat.getColor(context, R.color.colorFundGreen));
        }else{
            holder.setTextColor(R.id.item_pay_refund_tv_status,ContextCompat.getColor(context, R.color.color33));
        }

        // The reason text is always set above, even when it is empty. Only the whole reason row is
        // hidden when there is no reason.
        if (!TextUtils.isEmpty(item.getDes())) {
            holder.setVisible(R.id.item_pay_refund_ll_reason,true);
        }else{
            holder.setVisible(R.id.item_pay_refund_ll_reason,false);
        }
    }
}
