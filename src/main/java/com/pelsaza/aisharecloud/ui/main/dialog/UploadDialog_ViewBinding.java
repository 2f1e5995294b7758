/*
 * Binds an UploadDialog to its inflated layout. The video and picture ImageViews and the main
 * LinearLayout are each found by id, stored in the dialog's fields and given a click listener that
 * passes the tapped view to onViewClicked(View). unbind() clears the fields, detaches the
 * listeners and fails if called a second time.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class UploadDialog_ViewBinding implements Unbinder {
  private UploadDialog target;

  /**
   * These views are kept so that unbind() can remove their listeners after the dialog's fields are
   * nulled.
   */
  private View videoView;

  private View picView;

  private View mainView;

  @UiThread
  public UploadDialog_ViewBinding(UploadDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_upload_video, "field 'dialogUploadVideo' and method 'onViewClicked'");
    target.dialogUploadVideo = Utils.castView(view, R.id.dialog_upload_video, "field 'dialogUploadVideo'", ImageView.class);
    videoView = view;
    // Each tap passes v, the tapped view, so onViewClicked(View) can switch on its id.
    // DebouncingOnClickListener drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_upload_pic, "field 'dialogUploadPic' and method 'onViewClicked'");
    target.dialogUploadPic = Utils.castView(view, R.id.dialog_upload_pic, "field 'dialogUploadPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // dialogUploadMain is bound last; like the others, it throws at bind time if its id is missing
    // or the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.dialog_upload_main, "field 'dialogUploadMain' and method 'onViewClicked'");
    target.dialogUploadMain = Utils.castView(view, R.id.dialog_upload_main, "field 'dialogUploadMain'", LinearLayout.class);
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a repeated unbind() throw at the check
    // above.
    this.target = null;

    target.dialogUploadVideo = null;
    target.dialogUploadPic = null;
    target.dialogUploadMain = null;

    videoView.setOnClickListener(null);
    videoView = null;
    picView.setOnClickListener(null);
    picView = null;
    mainView.setOnClickListener(null);
    mainView = null;
  }
}
