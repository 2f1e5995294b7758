/*
 * Wires DelDownloadDialog's two TextViews, cancel and confirm, to its fields and sends their
 * clicks through ButterKnife's debouncing listener to onViewClicked. ButterKnife.bind in the
 * dialog's constructor creates this object. unbind nulls the fields, removes both listeners and
 * throws if called a second time.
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

public class DelDownloadDialog_ViewBinding implements Unbinder {
  private DelDownloadDialog target;

  private View viewCancel;

  private View viewOrder;

  @UiThread
  public DelDownloadDialog_ViewBinding(final DelDownloadDialog target, View source) {
    this.target = target;

    View view;
    // Found as a View, cast to TextView, and kept in viewCancel so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.del_download_tv_cancel, "field 'delDownloadTvCancel' and method 'onViewClicked'");
    target.delDownloadTvCancel = Utils.castView(view, R.id.del_download_tv_cancel, "field 'delDownloadTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_download_tv_order, "field 'delDownloadTvOrder' and method 'onViewClicked'");
    target.delDownloadTvOrder = Utils.castView(view, R.id.del_download_tv_order, "field 'delDownloadTvOrder'", TextView.class);
    viewOrder = view;
    // A quick second tap is dropped by the debouncer, so a double tap on confirm sends delDownload
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DelDownloadDialog target = this.target;
    // The target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delDownloadTvCancel = null;
    target.delDownloadTvOrder = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
