/*
 * Connects ChangePhoneDialog's six bound fields to views in its inflated layout and sends clicks
 * on the get-code, cancel and confirm TextViews to the dialog's onViewClicked. The three EditTexts
 * are only looked up, while the three TextViews are also kept here so unbind can detach their
 * listeners. ButterKnife.bind in the dialog's constructor creates this object. unbind clears
 * everything once and throws if called again.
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

public class ChangePhoneDialog_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a repeated unbind is detected.
   */
  private ChangePhoneDialog target;

  /**
   * These three views hold the listeners set below and are cleared in unbind.
   */
  private View viewGetVerify;

  private View viewCancel;

  private View viewSure;

  @UiThread
  public ChangePhoneDialog_ViewBinding(final ChangePhoneDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in the error message.
    target.dialogChangePhoneEtOldPhone = Utils.findRequiredViewAsType(source, R.id.dialog_change_phone_et_old_phone, "field 'dialogChangePhoneEtOldPhone'", EditText.class);
    target.dialogChangePhoneEtNewPhone = Utils.findRequiredViewAsType(source, R.id.dialog_change_phone_et_new_phone, "field 'dialogChangePhoneEtNewPhone'", EditText.class);
    target.dialogChangePhoneEtVerify = Utils.findRequiredViewAsType(source, R.id.dialog_change_phone_et_verify, "field 'dialogChangePhoneEtVerify'", EditText.class);
    // Clickable views are found as a plain View and then cast, because that same View object
    // receives the listener below.
    view = Utils.findRequiredView(source, R.id.dialog_change_phone_tv_get_verify, "field 'dialogChangePhoneTvGetVerify' and method 'onViewClicked'");
    target.dialogChangePhoneTvGetVerify = Utils.castView(view, R.id.dialog_change_phone_tv_get_verify, "field 'dialogChangePhoneTvGetVerify'", TextView.class);
    viewGetVerify = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores further clicks until a
    // reset posted to the main thread has run. A double tap on get-code therefore asks the
    // presenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_change_phone_tv_cancel, "field 'dialogChangePhoneTvCancel' and method 'onViewClicked'");
    target.dialogChangePhoneTvCancel = Utils.castView(view, R.id.dialog_change_phone_tv_cancel, "field 'dialogChangePhoneTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_change_phone_tv_sure, "field 'dialogChangePhoneTvSure' and method 'onViewClicked'");
    target.dialogChangePhoneTvSure = Utils.castView(view, R.id.dialog_change_phone_tv_sure, "field 'dialogChangePhoneTvSure'", TextView.class);
    viewSure = view;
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
    // Works on a local copy because the field is nulled before the rest of the cleanup.
    ChangePhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogChangePhoneEtOldPhone = null;
    target.dialogChangePhoneEtNewPhone = null;
    target.dialogChangePhoneEtVerify = null;
    target.dialogChangePhoneTvGetVerify = null;
    target.dialogChangePhoneTvCancel = null;
    target.dialogChangePhoneTvSure = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer reach it.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
