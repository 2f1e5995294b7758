/*
 * Connects a BindPhoneDialog to its layout. The two EditTexts are looked up and stored, and the
 * get-code, cancel and confirm TextViews are also given debounced click listeners that forward to
 * onViewClicked. unbind() clears all five fields and the three listeners, and throws if the
 * bindings are already cleared.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  private BindPhoneDialog target;

  /**
   * Kept only so unbind() can detach the listener from the get-code button.
   */
  private View tvGetVerifyView;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public BindPhoneDialog_ViewBinding(BindPhoneDialog target, View source) {
    this.target = target;

    // The input fields need no listener; the dialog reads their text when a button is clicked.
    target.dialogBindPhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.dialog_bind_phone_et_phone, "field 'dialogBindPhoneEtPhone'", EditText.class);
    target.dialogBindPhoneEtVerify = Utils.findRequiredViewAsType(source, R.id.dialog_bind_phone_et_verify, "field 'dialogBindPhoneEtVerify'", EditText.class);
    View view;
    // A missing id, or a view that is not a TextView, fails here with the field and method named
    // in the message.
    view = Utils.findRequiredView(source, R.id.dialog_bind_phone_tv_get_verify, "field 'dialogBindPhoneTvGetVerify' and method 'onViewClicked'");
    target.dialogBindPhoneTvGetVerify = Utils.castView(view, R.id.dialog_bind_phone_tv_get_verify, "field 'dialogBindPhoneTvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bind_phone_tv_cancel, "field 'dialogBindPhoneTvCancel' and method 'onViewClicked'");
    target.dialogBindPhoneTvCancel = Utils.castView(view, R.id.dialog_bind_phone_tv_cancel, "field 'dialogBindPhoneTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bind_phone_tv_sure, "field 'dialogBindPhoneTvSure' and method 'onViewClicked'");
    target.dialogBindPhoneTvSure = Utils.castView(view, R.id.dialog_bind_phone_tv_sure, "field 'dialogBindPhoneTvSure'", TextView.class);
    tvSureView = view;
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
    BindPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBindPhoneEtPhone = null;
    target.dialogBindPhoneEtVerify = null;
    target.dialogBindPhoneTvGetVerify = null;
    target.dialogBindPhoneTvCancel = null;
    target.dialogBindPhoneTvSure = null;

    // Listeners are detached after the fields are cleared, using the views saved in this class.
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
