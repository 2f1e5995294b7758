/*
 * Connects SearchResFragment's three view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind. The constructor looks each view up and checks its type;
 * unbind nulls the same fields so the fragment no longer holds the views.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResFragment_ViewBinding implements Unbinder {
  private SearchResFragment target;

  @UiThread
  public SearchResFragment_ViewBinding(SearchResFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, when the id is missing or the view
    // has another type.
    target.searchResRv = Utils.findRequiredViewAsType(source, R.id.search_res_rv, "field 'searchResRv'", RecyclerView.class);
    target.searchResRelNone = Utils.findRequiredViewAsType(source, R.id.search_res_rel_none, "field 'searchResRelNone'", LinearLayout.class);
    target.searchResSrl = Utils.findRequiredViewAsType(source, R.id.search_res_srl, "field 'searchResSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResFragment target = this.target;
    // Each binding can be unbound once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResRv = null;
    target.searchResRelNone = null;
    target.searchResSrl = null;
  }
}
