/*
 * Connects UploadPicDialog to its inflated layout. ButterKnife.bind(this, rootView) in the
 * dialog's constructor creates this binding. It fills the dialog's four view fields and routes
 * taps on the close row and the submit text to onViewClicked. unbind() reverses this and may be
 * called only once.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class UploadPicDialog_ViewBinding implements Unbinder {
  private UploadPicDialog target;

  /**
   * Views that got a click listener, kept so unbind() can remove it.
   */
  private View viewClose;

  private View viewSure;

  @UiThread
  public UploadPicDialog_ViewBinding(final UploadPicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing from source. castView throws the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.dialog_upload_pic_ll_close, "field 'dialogUploadPicLlClose' and method 'onViewClicked'");
    target.dialogUploadPicLlClose = Utils.castView(view, R.id.dialog_upload_pic_ll_close, "field 'dialogUploadPicLlClose'", LinearLayout.class);
    viewClose = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.dialogUploadPicEtInput = Utils.findRequiredViewAsType(source, R.id.dialog_upload_pic_et_input, "field 'dialogUploadPicEtInput'", EditText.class);
    target.dialogUploadPicRv = Utils.findRequiredViewAsType(source, R.id.dialog_upload_pic_rv, "field 'dialogUploadPicRv'", RecyclerView.class);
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
    UploadPicDialog target = this.target;
    // Nulling target first makes a second unbind() fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogUploadPicLlClose = null;
    target.dialogUploadPicEtInput = null;
    target.dialogUploadPicRv = null;
    target.dialogUploadPicTvSure = null;

    // Removing the listeners releases the anonymous classes, which capture target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
