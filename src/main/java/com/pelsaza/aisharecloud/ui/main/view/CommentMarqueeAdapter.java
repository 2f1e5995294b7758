/*
 * Turns each marquee data item, a list of CommentChat records, into one vertical block of comment
 * rows for the marquee library to scroll. generateMarqueeItemView casts the item and passes it to
 * buildCommentList, which inflates one row per comment, picks its level badge and fills in the
 * name and text.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.CommentChat;

import java.util.List;

public class CommentMarqueeAdapter extends MarqueeFactory {


    public CommentMarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View generateMarqueeItemView(Object dataObj) {
        // Only the List part of this cast is checked at runtime; a list holding other element
        // types fails inside the loop of buildCommentList instead.
        return buildCommentList((List<CommentChat>) dataObj);
    }


    protected LinearLayout buildCommentList(List<CommentChat> chats) {
        LinearLayout llComment = new LinearLayout(mContext);
        llComment.setOrientation(LinearLayout.VERTICAL);

        // Rows are added in list order, and an empty list yields an empty vertical container.
        for (CommentChat chat : chats) {
            // Inflating with a null parent leaves the row detached until addView places it in the
            // container below.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_video_comment,
                    null);
            ImageView vipView = linearLayout.findViewById(R.id.item_video_comment_iv_vip);
            TextView nameView = linearLayout.findViewById(R.id.item_video_comment_tv_name);
            TextView contentView = linearLayout.findViewById(R.id.item_video_comment_tv_content);

            // Level 1 and every level other than 2 or 3, including 0 or negatives, get the same
            // ico_lv badge.
            if (chat.getLevel() == 1) {
                vipView.setImageResource(R.mipmap.ico_lv);
            } else if (chat.getLevel() == 2) {
                vipView.setImageResource(R.mipmap.ico_huang);
            } else if (chat.getLevel() == 3) {
                vipView.setImageResource(R.mipmap.ico_zi);
            } else {
                vipView.setImageResource(R.mipmap.ico_lv);
            }
            nameView.setText(chat.getNick_name());
            contentView.setText(chat.getComment());

            llComment.addView(linearLayout);
        }
        return llComment;
    }


}
