/*
 * Binds SearchHistoryFragment's tag list and delete icon under the given root view and sends
 * delete-icon clicks to its no-argument onViewClicked. unbind clears those fields and the click
 * listener, and it throws if called a second time.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Held so unbind can remove the listener set on it.
   */
  private View delView;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.searchHisRv = Utils.findRequiredViewAsType(source, R.id.search_his_rv, "field 'searchHisRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_his_iv_del, "field 'searchHisIvDel' and method 'onViewClicked'");
    target.searchHisIvDel = Utils.castView(view, R.id.search_his_iv_del, "field 'searchHisIvDel'", ImageView.class);
    delView = view;
    // The debounced listener ignores repeat taps until the main thread re-enables clicks, so a
    // quick double tap sends one clear request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHisRv = null;
    target.searchHisIvDel = null;

    delView.setOnClickListener(null);
    delView = null;
  }
}
