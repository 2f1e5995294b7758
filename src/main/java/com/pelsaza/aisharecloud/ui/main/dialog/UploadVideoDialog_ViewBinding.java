/*
 * Connects UploadVideoDialog to its inflated layout. ButterKnife.bind(this, rootView) in the
 * dialog's constructor creates this binding. It fills the six view fields and routes taps on the
 * close row, the cover picker and the submit text to onViewClicked. unbind() clears the fields and
 * listeners and may run only once.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class UploadVideoDialog_ViewBinding implements Unbinder {
  private UploadVideoDialog target;

  /**
   * The three views that got click listeners are kept so unbind() can detach each one.
   */
  private View viewClose;

  private View viewUpCover;

  private View viewSure;

  @UiThread
  public UploadVideoDialog_ViewBinding(final UploadVideoDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with its description text when the id is missing
    // from source. castView also throws when the view has another type, so the layout must contain
    // all six ids with the declared types.
    view = Utils.findRequiredView(source, R.id.dialog_upload_video_ll_close, "field 'dialogUploadVideoLlClose' and method 'onViewClicked'");
    target.dialogUploadVideoLlClose = Utils.castView(view, R.id.dialog_upload_video_ll_close, "field 'dialogUploadVideoLlClose'", LinearLayout.class);
    viewClose = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display and input views have no click handlers and are looked up and cast in one call.
    target.dialogUploadVideoTvFileName = Utils.findRequiredViewAsType(source, R.id.dialog_upload_video_tv_file_name, "field 'dialogUploadVideoTvFileName'", TextView.class);
    target.dialogUploadVideoEtInput = Utils.findRequiredViewAsType(source, R.id.dialog_upload_video_et_input, "field 'dialogUploadVideoEtInput'", EditText.class);
    target.dialogUploadVideoTvCoverName = Utils.findRequiredViewAsType(source, R.id.dialog_upload_video_tv_cover_name, "field 'dialogUploadVideoTvCoverName'", TextView.class);
    // The cover picker is a clickable view, so it gets a listener and is kept for unbind().
    view = Utils.findRequiredView(source, R.id.dialog_upload_video_tv_up_cover, "field 'dialogUploadVideoTvUpCover' and method 'onViewClicked'");
    target.dialogUploadVideoTvUpCover = Utils.castView(view, R.id.dialog_upload_video_tv_up_cover, "field 'dialogUploadVideoTvUpCover'", TextView.class);
    viewUpCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit id uses the picture dialog's naming but must exist in this layout too.
    view = Utils.findRequiredView(source, R.id.dialog_upload_pic_tv_sure, "field 'dialogUploadPicTvSure' and method 'onViewClicked'");
    target.dialogUploadPicTvSure = Utils.castView(view, R.id.dialog_upload_pic_tv_sure, "field 'dialogUploadPicTvSure'", TextView.class);
    viewSure = view;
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
    UploadVideoDialog target = this.target;
    // Nulling target first makes a second unbind() fail here rather than touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogUploadVideoLlClose = null;
    target.dialogUploadVideoTvFileName = null;
    target.dialogUploadVideoEtInput = null;
    target.dialogUploadVideoTvCoverName = null;
    target.dialogUploadVideoTvUpCover = null;
    target.dialogUploadPicTvSure = null;

    // Removing the listeners releases the anonymous classes, which hold target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUpCover.setOnClickListener(null);
    viewUpCover = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
