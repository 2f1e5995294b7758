/*
 * Connects WXPayEntryActivity's annotated fields to views under a root view and routes clicks on
 * both back controls to onViewClicked. unbind() clears every field and listener set here, and a
 * second call throws.
 */
package com.pelsaza.aisharecloud.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View viewPayIvTopBack;

  private View viewPayIvBack;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.pay_iv_top_back, "field 'payIvTopBack' and method 'onViewClicked'");
    target.payIvTopBack = Utils.castView(view, R.id.pay_iv_top_back, "field 'payIvTopBack'", ImageView.class);
    viewPayIvTopBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.payTvTitle = Utils.findRequiredViewAsType(source, R.id.pay_tv_title, "field 'payTvTitle'", TextView.class);
    target.payIvRes = Utils.findRequiredViewAsType(source, R.id.pay_iv_res, "field 'payIvRes'", ImageView.class);
    target.payTvRes = Utils.findRequiredViewAsType(source, R.id.pay_tv_res, "field 'payTvRes'", TextView.class);
    target.payTvTip = Utils.findRequiredViewAsType(source, R.id.pay_tv_tip, "field 'payTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_iv_back, "field 'payIvBack' and method 'onViewClicked'");
    target.payIvBack = Utils.castView(view, R.id.pay_iv_back, "field 'payIvBack'", TextView.class);
    // Kept so that unbind can detach this listener later.
    viewPayIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payIvTopBack = null;
    target.payTvTitle = null;
    target.payIvRes = null;
    target.payTvRes = null;
    target.payTvTip = null;
    target.payIvBack = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    viewPayIvTopBack.setOnClickListener(null);
    viewPayIvTopBack = null;
    viewPayIvBack.setOnClickListener(null);
    viewPayIvBack = null;
  }
}
