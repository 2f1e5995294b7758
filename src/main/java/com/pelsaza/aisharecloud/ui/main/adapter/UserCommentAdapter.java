/*
 * Binds each comment's title into a row and shows the divider line under every row except the
 * last.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.UserComment;

import java.util.List;

import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

public class UserCommentAdapter extends CommonAdapter<UserComment> {//评价

    public UserCommentAdapter(Context mContext, int layoutId, List<UserComment> mData) {
        super(mContext, layoutId, mData);
    }

    @Override
    public void convert(ViewHolder holder,UserComment comment,int position) {
        holder.setText(R.id.pop_tv_comment,comment.getTitle());
        // With 3 comments, only position 2 equals size()-1 and hides its line; both branches set
        // visibility because a recycled row keeps its old state.
        if(position==data.size()-1){
            holder.setVisible(R.id.pop_line_comment,false);
        }else{
            holder.setVisible(R.id.pop_line_comment,true);
        }
    }

}
