/*
 * Fills a table of VIP benefits with one row per VipInfo, showing its title and four columns named
 * normal, lv, ye and zi. The third row shows the four values as text with a GB suffix, and every
 * other row shows an icon chosen from each value.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.VipInfo;

import java.util.List;

import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

public class VipBenefitAdapter extends CommonAdapter<VipInfo> {

    public VipBenefitAdapter(Context context, int layoutId, List<VipInfo> mData) {
        super(context, layoutId, mData);
    }

    @Override
    public void convert(ViewHolder holder, VipInfo data, int position) {
        holder.setText(R.id.item_pay_level_tv_title,data.getTitle());
        // Position 2 is the third row, and its values are printed as text, so a normal of 5 reads
        // "5GB". Both the text views and the icon views are toggled in each branch because rows
        // are recycled.
        if(position==2){
            holder.setVisible(R.id.item_pay_level_tv_normal,true);
            holder.setVisible(R.id.item_pay_level_tv_lv,true);
            holder.setVisible(R.id.item_pay_level_tv_ye,true);
            holder.setVisible(R.id.item_pay_level_tv_zi,true);

            holder.setVisible(R.id.item_pay_level_iv_normal,false);
            holder.setVisible(R.id.item_pay_level_iv_lv,false);
            holder.setVisible(R.id.item_pay_level_iv_ye,false);
            holder.setVisible(R.id.item_pay_level_iv_zi,false);

            holder.setText(R.id.item_pay_level_tv_normal,data.getNormal()+"GB");
            holder.setText(R.id.item_pay_level_tv_lv,data.getLv()+"GB");
            holder.setText(R.id.item_pay_level_tv_ye,data.getYe()+"GB");
            holder.setText(R.id.item_pay_level_tv_zi,data.getZi()+"GB");
        }else{
            holder.setVisible(R.id.item_pay_level_tv_normal,false);
            holder.setVisible(R.id.item_pay_level_tv_lv,false);
            holder.setVisible(R.id.item_pay_level_tv_ye,false);
            holder.setVisible(R.id.item_pay_level_tv_zi,false);

            holder.setVisible(R.id.item_pay_level_iv_normal,true);
            holder.setVisible(R.id.item_pay_level_iv_lv,true);
            holder.setVisible(R.id.item_pay_level_iv_ye,true);
            holder.setVisible(R.id.item_pay_level_iv_zi,true);

            // 0 shows ico_cha and 1 shows ico_gou; any other value sets no image, so the view
            // keeps whatever it showed before.
            if(data.getNormal()==0){
                holder.setImageResource(R.id.item_pay_level_iv_normal,R.mipmap.ico_cha);
            }else if(data.getNormal()==1){
                holder.setImageResource(R.id.item_pay_level_iv_normal,R.mipmap.ico_gou);
            }

            // Same 0 and 1 mapping for the lv column.
            if(data.getLv()==0){
                holder.setImageResource(R.id.item_pay_level_iv_lv,R.mipmap.ico_cha);
            }else if(data.getLv()==1){
                holder.setImageResource(R.id.item_pay_level_iv_lv,R.mipmap.ico_gou);
            }

            // Same mapping for the ye column.
            if(data.getYe()==0){
                holder.setImageResource(R.id.item_pay_level_iv_ye,R.mipmap.ico_cha);
            }else if(data.getYe()==1){
                holder.setImageResource(R.id.item_pay_level_iv_ye,R.mipmap.ico_gou);
            }

            // Same mapping for the zi column.
            if(data.getZi()==0){
                holder.setImageResource(R.id.item_pay_level_iv_zi,R.mipmap.ico_cha);
            }else if(data.getZi()==1){
                holder.setImageResource(R.id.item_pay_level_iv_zi,R.mipmap.ico_gou);
            }
        }
    }

}
