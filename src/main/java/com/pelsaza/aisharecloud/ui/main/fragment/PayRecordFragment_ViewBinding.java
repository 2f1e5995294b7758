/*
 * Connects PayRecordFragment's five bound fields to views under the given root and clears them in
 * unbind. Only the back button gets a click listener, which calls the fragment's no-argument
 * onViewClicked. The title, list, empty-state view and refresh layout are only assigned after
 * their types are checked.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayRecordFragment_ViewBinding implements Unbinder {
  private PayRecordFragment target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View viewPayRecordIvBack;

  @UiThread
  public PayRecordFragment_ViewBinding(final PayRecordFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no back button, so the failure shows at bind
    // time.
    view = Utils.findRequiredView(source, R.id.pay_record_iv_back, "field 'payRecordIvBack' and method 'onViewClicked'");
    target.payRecordIvBack = Utils.castView(view, R.id.pay_record_iv_back, "field 'payRecordIvBack'", ImageView.class);
    viewPayRecordIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.payRecordTvTitle = Utils.findRequiredViewAsType(source, R.id.pay_record_tv_title, "field 'payRecordTvTitle'", TextView.class);
    target.payRecordRv = Utils.findRequiredViewAsType(source, R.id.pay_record_rv, "field 'payRecordRv'", RecyclerView.class);
    target.payRecordLlNone = Utils.findRequiredViewAsType(source, R.id.pay_record_ll_none, "field 'payRecordLlNone'", LinearLayout.class);
    // The type check makes the field assignment fail if the view with this id is not a
    // SmartRefreshLayout.
    target.payRecordSrl = Utils.findRequiredViewAsType(source, R.id.pay_record_srl, "field 'payRecordSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payRecordIvBack = null;
    target.payRecordTvTitle = null;
    target.payRecordRv = null;
    target.payRecordLlNone = null;
    target.payRecordSrl = null;

    // Removing the listener stops the back button from keeping a reference to the fragment.
    viewPayRecordIvBack.setOnClickListener(null);
    viewPayRecordIvBack = null;
  }
}
