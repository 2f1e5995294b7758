/*
 * Binds SearchTimeFragment's single RecyclerView field to the view with its id, checking the type,
 * and clears it on unbind. A second unbind throws because the target is already cleared.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class SearchTimeFragment_ViewBinding implements Unbinder {
  private SearchTimeFragment target;

  @UiThread
  public SearchTimeFragment_ViewBinding(SearchTimeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no search_time_rv view or it is not a RecyclerView.
    target.searchTimeRv = Utils.findRequiredViewAsType(source, R.id.search_time_rv, "field 'searchTimeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTimeRv = null;
  }
}
