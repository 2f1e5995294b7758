/*
 * Attaches an OrderVipDialog to its inflated layout. The cancel and order TextViews are looked up,
 * stored and given click listeners that pass the clicked view to onViewClicked(View). The notice
 * TextView is stored with no listener. unbind() clears all three fields and both listeners.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class OrderVipDialog_ViewBinding implements Unbinder {
  private OrderVipDialog target;

  /**
   * Both button views are kept here so that unbind() can remove their listeners.
   */
  private View cancelView;

  private View orderView;

  @UiThread
  public OrderVipDialog_ViewBinding(OrderVipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_vip_tv_cancel, "field 'orderVipTvCancel' and method 'onViewClicked'");
    target.orderVipTvCancel = Utils.castView(view, R.id.order_vip_tv_cancel, "field 'orderVipTvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap on order reaches the listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_vip_tv_order, "field 'orderVipTvOrder' and method 'onViewClicked'");
    target.orderVipTvOrder = Utils.castView(view, R.id.order_vip_tv_order, "field 'orderVipTvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderVipTvNotice = Utils.findRequiredViewAsType(source, R.id.order_vip_tv_notice, "field 'orderVipTvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderVipDialog target = this.target;
    // Calling unbind() a second time throws here rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderVipTvCancel = null;
    target.orderVipTvOrder = null;
    target.orderVipTvNotice = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
