/*
 * Fills UserDetailHead's view fields from a root view by id, each lookup failing if the view is
 * absent or not of the expected type. unbind() nulls every field it set and marks the binding as
 * cleared.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class UserDetailHead_ViewBinding implements Unbinder {
  private UserDetailHead target;

  @UiThread
  public UserDetailHead_ViewBinding(UserDetailHead target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when this id is missing from the
    // source view.
    target.headUserIvPic = Utils.findRequiredViewAsType(source, R.id.head_user_iv_pic, "field 'headUserIvPic'", ImageView.class);
    target.headUserIvVip = Utils.findRequiredViewAsType(source, R.id.head_user_iv_vip, "field 'headUserIvVip'", ImageView.class);
    target.headUserTvName = Utils.findRequiredViewAsType(source, R.id.head_user_tv_name, "field 'headUserTvName'", TextView.class);
    target.headUserTvVip = Utils.findRequiredViewAsType(source, R.id.head_user_tv_vip, "field 'headUserTvVip'", TextView.class);
    target.headUserTvNum = Utils.findRequiredViewAsType(source, R.id.head_user_tv_num, "field 'headUserTvNum'", TextView.class);
    target.headUserLlMain = Utils.findRequiredViewAsType(source, R.id.head_user_ll_main, "field 'headUserLlMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailHead target = this.target;
    // The target is nulled on the first call, so a second unbind() throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the header object reachable.
    this.target = null;

    target.headUserIvPic = null;
    target.headUserIvVip = null;
    target.headUserTvName = null;
    target.headUserTvVip = null;
    target.headUserTvNum = null;
    target.headUserLlMain = null;
  }
}
