/*
 * Binds FileUploadFragment's layout views to its fields and sends taps on file_upload_tv_chose and
 * file_upload_tv_del to the fragment's onViewClicked. The constructor looks up every view by id in
 * the given root and fills the fragment's fields. unbind undoes that work: it clears the fields
 * and detaches the two click listeners, and it may run only once for each binding.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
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

public class FileUploadFragment_ViewBinding implements Unbinder {
  private FileUploadFragment target;

  /**
   * Kept so unbind can detach the click listener from this view. The fragment's typed field for it
   * is cleared separately.
   */
  private View fileUploadTvChoseView;

  private View fileUploadTvDelView;

  @UiThread
  public FileUploadFragment_ViewBinding(final FileUploadFragment target, View source) {
    this.target = target;

    View view;
    target.fileUploadRv = Utils.findRequiredViewAsType(source, R.id.file_upload_rv, "field 'fileUploadRv'", RecyclerView.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // says which uses depended on it.
    view = Utils.findRequiredView(source, R.id.file_upload_tv_chose, "field 'fileUploadTvChose' and method 'onViewClicked'");
    target.fileUploadTvChose = Utils.castView(view, R.id.file_upload_tv_chose, "field 'fileUploadTvChose'", TextView.class);
    fileUploadTvChoseView = view;
    // The debouncing listener drops rapid repeat taps. It passes the tapped view on, so
    // onViewClicked can tell the two text views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_upload_tv_del, "field 'fileUploadTvDel' and method 'onViewClicked'");
    target.fileUploadTvDel = Utils.castView(view, R.id.file_upload_tv_del, "field 'fileUploadTvDel'", TextView.class);
    fileUploadTvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fileUploadLlDel = Utils.findRequiredViewAsType(source, R.id.file_upload_ll_del, "field 'fileUploadLlDel'", LinearLayout.class);
    target.fileUploadSrl = Utils.findRequiredViewAsType(source, R.id.file_upload_srl, "field 'fileUploadSrl'", SmartRefreshLayout.class);
    target.fileUploadRelNone = Utils.findRequiredViewAsType(source, R.id.file_upload_rel_none, "field 'fileUploadRelNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadFragment target = this.target;
    // A second unbind finds target already null and throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileUploadRv = null;
    target.fileUploadTvChose = null;
    target.fileUploadTvDel = null;
    target.fileUploadLlDel = null;
    target.fileUploadSrl = null;
    target.fileUploadRelNone = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners, which capture target.
    fileUploadTvChoseView.setOnClickListener(null);
    fileUploadTvChoseView = null;
    fileUploadTvDelView.setOnClickListener(null);
    fileUploadTvDelView = null;
  }
}
