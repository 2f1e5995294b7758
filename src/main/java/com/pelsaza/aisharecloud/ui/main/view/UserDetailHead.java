/*
 * Holds the views of a user detail header. The constructor binds the annotated fields from the
 * given view through ButterKnife, then stretches the main layout to the full screen width in
 * pixels.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;

import mlnx.com.zenberen.Utils.DisplayUtils;
import com.zenberen.base.BaseActivity;

public class UserDetailHead {


    @BindView(R.id.head_user_ll_main)
    LinearLayout         headUserLlMain;
    @BindView(R.id.head_user_iv_pic)
    public ImageView     headUserIvPic;
    @BindView(R.id.head_user_iv_vip)
    public ImageView     headUserIvVip;
    @BindView(R.id.head_user_tv_name)
    public TextView      headUserTvName;
    @BindView(R.id.head_user_tv_vip)
    public TextView      headUserTvVip;
    @BindView(R.id.head_user_tv_num)
    public TextView      headUserTvNum;

    private BaseActivity activity;

    public UserDetailHead(BaseActivity activity, View view) {
        // Binding has to come first: until it runs, headUserLlMain is null and the width line
        // below would throw.
        ButterKnife.bind(this, view);
        this.activity = activity;
        // Relies on the main layout already having layout params; the new width applies at its
        // next layout pass.
        headUserLlMain.getLayoutParams().width = DisplayUtils.getScreenMetrics(activity).widthPixels;
    }
}
