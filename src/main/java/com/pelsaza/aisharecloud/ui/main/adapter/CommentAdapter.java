package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.CommentChat;

import java.util.List;

import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * The comments running over the video. The list repeats without end, so the player can keep
 * scrolling to the next position.
 */
public class CommentAdapter extends CommonAdapter<CommentChat> {

    public CommentAdapter(Context context, int layoutId, List<CommentChat> data) {
        super(context, layoutId, data);
    }

    public void setData(List<CommentChat> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, data.get(position % data.size()), position);
    }

    @Override
    public void convert(ViewHolder holder, CommentChat item, int position) {
        // Level 2 and 3 get their own badge; every other level gets ico_lv.
        if (item.getLevel() == 2) {
            holder.setImageResource(R.id.item_video_comment_iv_vip, R.mipmap.ico_huang);
        } else if (item.getLevel() == 3) {
            holder.setImageResource(R.id.item_video_comment_iv_vip, R.mipmap.ico_zi);
        } else {
            holder.setImageResource(R.id.item_video_comment_iv_vip, R.mipmap.ico_lv);
        }
        holder.setText(R.id.item_video_comment_tv_name, item.getNick_name());
        holder.setText(R.id.item_video_comment_tv_content, item.getComment());
    }
}
