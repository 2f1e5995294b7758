/*
 * Binds a user's uploaded works like the plain upload list and adds an edit mode, in which a
 * checkbox replaces the delete icon so works can be chosen for a batch delete. Every selection
 * change goes to the fragment listener as a "delMore" Bundle with "isSel" and the work id as a
 * string. setAllSelected reports every work, and each bind reports its row again. Cover taps open
 * an image preview or the video player, and delete taps send "delSingle". Download taps are held
 * to one per two seconds across all rows.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import mlnx.com.zenberen.Utils.Logger;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

public class UserUploadEditAdapter extends CommonAdapter<UserUploadData> {

    private OnFragmentInteractionListener listener;
    /**
     * Chooses between the checkbox and the delete icon for every row; it is changed through
     * setEditMode so the rows are redrawn.
     */
    private boolean editMode;
    /**
     * Last value passed to setAllSelected; false until then.
     */
    private boolean allSelected;
    /**
     * Time in milliseconds of the last download request sent; it starts at 0, so the first tap
     * passes.
     */
    private long lastDownloadTime;
    private BaseActivity context;

    public UserUploadEditAdapter(BaseActivity context, int layoutId, List<UserUploadData> mData, OnFragmentInteractionListener listener) {
        super(context, layoutId, mData);
        this.listener=listener;
        this.context=context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds the rows so each one switches between the checkbox and the delete icon.
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        // Every listed work joins or leaves the selection, not only the rows laid out on screen.
        for (UserUploadData item : data) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "delMore");
            bundle.putBoolean("isSel", allSelected);
            bundle.putString("value", "" + item.getId());
            listener.onFragmentInteraction(bundle);
        }
        // Rebinding the shown rows then reports the same state again for their works, so the
        // receiver gets repeats for those ids.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, UserUploadData data, int position) {
        if(editMode){
            holder.setVisible(R.id.item_file_upload_cb_chose,true);
            holder.setVisible(R.id.item_file_upload_iv_del,false);
        }else{
            holder.setVisible(R.id.item_file_upload_cb_chose,false);
            holder.setVisible(R.id.item_file_upload_iv_del,true);
        }
        // Each bind sets the checkbox from allSelected alone; per-row choices are not kept in this
        // adapter. The listener of the work the row showed before is dropped first, or this change
        // would be reported for that work; the state shown is reported for this row's work, so the
        // batch delete set holds what the rows show.
        ((CheckBox)holder.getView(R.id.item_file_upload_cb_chose)).setOnCheckedChangeListener(null);
        if(allSelected){
            holder.setChecked(R.id.item_file_upload_cb_chose,true);
        }else{
            holder.setChecked(R.id.item_file_upload_cb_chose,false);
        }
        Bundle bundle=new Bundle();
        bundle.putString("type","delMore");
        bundle.putBoolean("isSel",allSelected);
        bundle.putString("value",""+data.getId());
        listener.onFragmentInteraction(bundle);
        // Cover corners are rounded by 8 dp, converted to pixels.
        ImageLoader.loadImage(data.getCover_img(), (ImageView) holder.getView(R.id.item_file_upload_iv_cover), DisplayUtils.dp2px(context, 8));
        holder.setText(R.id.item_file_upload_tv_title,data.getTitle());
        holder.setText(R.id.item_file_upload_tv_time,data.getTime());
        holder.setText(R.id.item_file_upload_tv_status,data.getStatus_cn());

        // Type 1 hides the play icon; any other type shows it.
        if(data.getType()==1){
            holder.setVisible(R.id.item_file_upload_iv_play,false);
        }else{
            holder.setVisible(R.id.item_file_upload_iv_play,true);
        }

        // Only status 1 shows the download button and its line; each branch resets all four
        // properties for recycled rows.
        if(data.getStatus()==0){
            holder.setVisible(R.id.item_file_upload_iv_down,false);
            holder.setVisible(R.id.item_file_upload_line,false);
            holder.setTextColor(R.id.item_file_upload_tv_status, ContextCompat.getColor(context,R.color.colorQsYellow));
            holder.setBackgroundResource(R.id.item_file_upload_tv_status,R.drawable.bg_qi_ye_2_corners);
        }else if(data.getStatus()==1){
            holder.setVisible(R.id.item_file_upload_iv_down,true);
            holder.setVisible(R.id.item_file_upload_line,true);
            holder.setTextColor(R.id.item_file_upload_tv_status, ContextCompat.getColor(context,R.color.colorAoGreen));
            holder.setBackgroundResource(R.id.item_file_upload_tv_status,R.drawable.bg_zn_green_2_corners);
        }else{
            holder.setVisible(R.id.item_file_upload_iv_down,false);
            holder.setVisible(R.id.item_file_upload_line,false);
            holder.setTextColor(R.id.item_file_upload_tv_status, ContextCompat.getColor(context,R.color.color99));
            holder.setBackgroundResource(R.id.item_file_upload_tv_status,R.drawable.bg_e6_2_corners);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setOnClickListener(R.id.item_file_upload_rel_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The listeners read data.get(position) at tap time, using the position from this
                 // bind.
                 if(data.get(position).getType()==1){ //图片
                    ArrayList<ImageInfo> array=new ArrayList<>();

                     // Each image URL becomes one entry, used as both thumbnail and big image and
                     // tagged with the work id; an empty imgs list sends an empty list.
                     for(String item:data.get(position).getImgs()) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(item);
                        info.setBigImageUrl(item);
                        info.setWordId(""+data.get(position).getId());
                        array.add(info);
                     }

                    Intent intent=new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("IMAGE_INFO",array);
                    bundle.putInt( "CURRENT_ITEM",0);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    context.overridePendingTransition(0,0);
                }else if(data.get(position).getType()==2){ //视频
                    Bundle bundle=new Bundle();
                    // The id goes to the video screen as a string under "wid".
                    bundle.putString("wid",data.get(position).getId()+"");
                    ActivityNavigator.openVideoPlay(context,bundle);
                 }
            }
        });
        holder.setOnClickListener(R.id.item_file_upload_iv_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One timestamp serves all rows. After a send at 10000 ms, a tap on any row at
                // 11500 is blocked because 1500 is not over 2000, and a tap at 12001 passes.
                // Blocked taps are only logged.
                if(System.currentTimeMillis() - lastDownloadTime > 2000){ //防止重复提交
                    Bundle bundle=new Bundle();
                    bundle.putString("type","download");
                    // Value here is the row's adapter position, not the work id.
                    bundle.putInt("value",position);
                    listener.onFragmentInteraction(bundle);
                    lastDownloadTime =System.currentTimeMillis();
                }else{
                    Logger.debug("下载任务已存在！");
                }
            }
        });
        holder.setOnClickListener(R.id.item_file_upload_iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type","delSingle");
                // Single deletes send the work id as a string, unlike the int sent by the download
                // action.
                bundle.putString("value",""+data.get(position).getId());
                listener.onFragmentInteraction(bundle);
            }
        });
        ((CheckBox)holder.getView(R.id.item_file_upload_cb_chose)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Reports each check or uncheck the user makes for the work at this position. It is
            // installed after the super call, so states set during binding go out through convert
            // instead.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 Bundle bundle=new Bundle();
                 bundle.putString("type","delMore");
                 bundle.putBoolean("isSel",isChecked);
                 bundle.putString("value",""+data.get(position).getId());
                 listener.onFragmentInteraction(bundle);
            }
        });

    }


}
