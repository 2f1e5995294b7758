/*
 * Connects RefundFragment's @BindView fields and its onViewClicked handler to views found under a
 * given root view, and undoes this in unbind. The constructor looks up each required id, casts the
 * view to the field's type, and keeps the two clickable views so their listeners can be removed
 * later. unbind nulls the fragment's fields, then drops those listeners, and it can run only once.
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

public class RefundFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then finds null and throws.
   */
  private RefundFragment target;

  /**
   * This view and refundView are kept only so unbind can remove the click listeners set on them.
   */
  private View refundBackView;

  private View refundView;

  @UiThread
  public RefundFragment_ViewBinding(final RefundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.refund_iv_back, "field 'refundIvBack' and method 'onViewClicked'");
    target.refundIvBack = Utils.castView(view, R.id.refund_iv_back, "field 'refundIvBack'", ImageView.class);
    refundBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread next runs its
    // re-enable task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundTvTitle = Utils.findRequiredViewAsType(source, R.id.refund_tv_title, "field 'refundTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_tv_refund, "field 'refundTvRefund' and method 'onViewClicked'");
    target.refundTvRefund = Utils.castView(view, R.id.refund_tv_refund, "field 'refundTvRefund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refundRefundRv = Utils.findRequiredViewAsType(source, R.id.refund_refund_rv, "field 'refundRefundRv'", RecyclerView.class);
    target.refundRefundSrl = Utils.findRequiredViewAsType(source, R.id.refund_refund_srl, "field 'refundRefundSrl'", SmartRefreshLayout.class);
    target.refundRefundLlNone = Utils.findRequiredViewAsType(source, R.id.refund_refund_ll_none, "field 'refundRefundLlNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundIvBack = null;
    target.refundTvTitle = null;
    target.refundTvRefund = null;
    target.refundRefundRv = null;
    target.refundRefundSrl = null;
    target.refundRefundLlNone = null;

    // Removing the listeners drops their references to the fragment.
    refundBackView.setOnClickListener(null);
    refundBackView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
