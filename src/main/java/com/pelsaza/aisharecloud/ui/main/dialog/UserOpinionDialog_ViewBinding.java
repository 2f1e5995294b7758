/*
 * Connects UserOpinionDialog to its inflated layout. ButterKnife.bind(this, rootView) in the
 * dialog's constructor creates this binding. It fills the five view fields and routes taps on the
 * close image and the submit text to onViewClicked. unbind() undoes all of this and may run only
 * once.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class UserOpinionDialog_ViewBinding implements Unbinder {
  private UserOpinionDialog target;

  /**
   * The two views that got click listeners are kept so unbind() can detach them.
   */
  private View viewClose;

  private View viewSure;

  @UiThread
  public UserOpinionDialog_ViewBinding(final UserOpinionDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException quoting the description
    // string, so dialog_user_opition must hold all five ids.
    view = Utils.findRequiredView(source, R.id.user_opinion_iv_close, "field 'userOpinionIvClose' and method 'onViewClicked'");
    target.userOpinionIvClose = Utils.castView(view, R.id.user_opinion_iv_close, "field 'userOpinionIvClose'", ImageView.class);
    viewClose = view;
    // Debounced, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast without listeners.
    target.userOpinionIvPic = Utils.findRequiredViewAsType(source, R.id.user_opinion_iv_pic, "field 'userOpinionIvPic'", ImageView.class);
    target.userOpinionTvName = Utils.findRequiredViewAsType(source, R.id.user_opinion_tv_name, "field 'userOpinionTvName'", TextView.class);
    target.userOpinionRvOp = Utils.findRequiredViewAsType(source, R.id.user_opinion_rv_op, "field 'userOpinionRvOp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_opinion_tv_sure, "field 'userOpinionTvSure' and method 'onViewClicked'");
    target.userOpinionTvSure = Utils.castView(view, R.id.user_opinion_tv_sure, "field 'userOpinionTvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOpinionDialog target = this.target;
    // Clearing target first means a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userOpinionIvClose = null;
    target.userOpinionIvPic = null;
    target.userOpinionTvName = null;
    target.userOpinionRvOp = null;
    target.userOpinionTvSure = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
