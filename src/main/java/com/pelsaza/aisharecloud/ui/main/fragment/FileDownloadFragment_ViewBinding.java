/*
 * Connects FileDownloadFragment's view fields to the views in a given layout and routes clicks on
 * its choose and delete labels to onViewClicked. unbind undoes all of it.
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

public class FileDownloadFragment_ViewBinding implements Unbinder {
  private FileDownloadFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View fileDownloadTvChoseView;

  private View fileDownloadTvDelView;

  /**
   * Every lookup is required and throws if the id is missing or has the wrong type. Each field is
   * assigned before any click can reach the fragment.
   */
  @UiThread
  public FileDownloadFragment_ViewBinding(final FileDownloadFragment target, View source) {
    this.target = target;

    View view;
    target.fileDownloadRv = Utils.findRequiredViewAsType(source, R.id.file_download_rv, "field 'fileDownloadRv'", RecyclerView.class);
    target.fileDownloadRelNone = Utils.findRequiredViewAsType(source, R.id.file_download_rel_none, "field 'fileDownloadRelNone'", LinearLayout.class);
    target.fileDownloadSrl = Utils.findRequiredViewAsType(source, R.id.file_download_srl, "field 'fileDownloadSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.file_download_tv_chose, "field 'fileDownloadTvChose' and method 'onViewClicked'");
    target.fileDownloadTvChose = Utils.castView(view, R.id.file_download_tv_chose, "field 'fileDownloadTvChose'", TextView.class);
    fileDownloadTvChoseView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_download_tv_del, "field 'fileDownloadTvDel' and method 'onViewClicked'");
    target.fileDownloadTvDel = Utils.castView(view, R.id.file_download_tv_del, "field 'fileDownloadTvDel'", TextView.class);
    fileDownloadTvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fileDownloadLlDel = Utils.findRequiredViewAsType(source, R.id.file_download_ll_del, "field 'fileDownloadLlDel'", LinearLayout.class);
  }

  /**
   * Works once only: a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FileDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to its old views.
    target.fileDownloadRv = null;
    target.fileDownloadRelNone = null;
    target.fileDownloadSrl = null;
    target.fileDownloadTvChose = null;
    target.fileDownloadTvDel = null;
    target.fileDownloadLlDel = null;

    // Removing the listeners stops the old views from calling into the fragment.
    fileDownloadTvChoseView.setOnClickListener(null);
    fileDownloadTvChoseView = null;
    fileDownloadTvDelView.setOnClickListener(null);
    fileDownloadTvDelView = null;
  }
}
