/*
 * Binds SearchIndexFragment's cancel text, frame, search box and back icon under the given root
 * view. Both clickable views go to onViewClicked, and each afterTextChanged of the search box goes
 * to onAfterTextChanged. The watcher and the clickable views are kept in fields so unbind can
 * detach exactly what was added. unbind clears the fragment's fields first and then the listeners,
 * and it throws if run twice.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class SearchIndexFragment_ViewBinding implements Unbinder {
  private SearchIndexFragment target;

  private View cancelView;

  private View searchEditView;

  /**
   * removeTextChangedListener needs this same watcher instance, so it is kept here.
   */
  private TextWatcher searchTextWatcher;

  private View backView;

  @UiThread
  public SearchIndexFragment_ViewBinding(final SearchIndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_index_tv_cancel, "field 'searchIndexTvCancel' and method 'onViewClicked'");
    target.searchIndexTvCancel = Utils.castView(view, R.id.search_index_tv_cancel, "field 'searchIndexTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchIndexFl = Utils.findRequiredViewAsType(source, R.id.search_index_fl, "field 'searchIndexFl'", FrameLayout.class);
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.search_index_et_search, "field 'searchIndexEtSearch' and method 'onAfterTextChanged'");
    target.searchIndexEtSearch = Utils.castView(view, R.id.search_index_et_search, "field 'searchIndexEtSearch'", EditText.class);
    searchEditView = view;
    // Only afterTextChanged forwards to the fragment; the other two methods are required by
    // TextWatcher and do nothing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_index_iv_back, "field 'searchIndexIvBack' and method 'onViewClicked'");
    target.searchIndexIvBack = Utils.castView(view, R.id.search_index_iv_back, "field 'searchIndexIvBack'", ImageView.class);
    backView = view;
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
    SearchIndexFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIndexTvCancel = null;
    target.searchIndexFl = null;
    target.searchIndexEtSearch = null;
    target.searchIndexIvBack = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    // The watcher has just been removed from the box, so later edits no longer reach the fragment.
    searchTextWatcher = null;
    searchEditView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
