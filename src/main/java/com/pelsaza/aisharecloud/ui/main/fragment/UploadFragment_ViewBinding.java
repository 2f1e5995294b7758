/*
 * Binds the fragment's annotated view fields by id and sends debounced clicks on the upload button
 * to onViewClicked. unbind nulls the fields and removes that click listener.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.ui.main.view.DragView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadFragment_ViewBinding implements Unbinder {
  private UploadFragment target;

  /**
   * Kept so unbind can take the click listener off the same view.
   */
  private View uploadPicView;

  @UiThread
  public UploadFragment_ViewBinding(UploadFragment target, View source) {
    this.target = target;

    target.uploadRv = Utils.findRequiredViewAsType(source, R.id.upload_rv, "field 'uploadRv'", RecyclerView.class);
    View view;
    // Looked up once as a plain View so it can be cast into the field and also carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.upload_iv_up, "field 'uploadIvUp' and method 'onViewClicked'");
    target.uploadIvUp = Utils.castView(view, R.id.upload_iv_up, "field 'uploadIvUp'", DragView.class);
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.uploadIvBg = Utils.findRequiredViewAsType(source, R.id.upload_iv_bg, "field 'uploadIvBg'", ImageView.class);
    target.uploadSrl = Utils.findRequiredViewAsType(source, R.id.upload_srl, "field 'uploadSrl'", SmartRefreshLayout.class);
    target.uploadRelNone = Utils.findRequiredViewAsType(source, R.id.upload_rel_none, "field 'uploadRelNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadRv = null;
    target.uploadIvUp = null;
    target.uploadIvBg = null;
    target.uploadSrl = null;
    target.uploadRelNone = null;

    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
  }
}
