/*
 * Connects ChangeNicknameDialog's annotated fields to views in its inflated layout and routes
 * clicks on cancel and confirm to the dialog's onViewClicked. The constructor runs when
 * ButterKnife.bind is called with the dialog and its root view. unbind reverses every assignment
 * and may run only once.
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

public class ChangeNicknameDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected and made to throw.
   */
  private ChangeNicknameDialog target;

  /**
   * Both clickable views are kept here so unbind can remove the listeners set on them.
   */
  private View viewCancel;

  private View viewSure;

  @UiThread
  public ChangeNicknameDialog_ViewBinding(final ChangeNicknameDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText; the quoted text
    // names the field in that error.
    target.dialogChangeNicknameEtName = Utils.findRequiredViewAsType(source, R.id.dialog_change_nickname_et_name, "field 'dialogChangeNicknameEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_change_nickname_cancel, "field 'dialogChangeNicknameCancel' and method 'onViewClicked'");
    target.dialogChangeNicknameCancel = Utils.castView(view, R.id.dialog_change_nickname_cancel, "field 'dialogChangeNicknameCancel'", TextView.class);
    viewCancel = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_change_nickname_sure, "field 'dialogChangeNicknameSure' and method 'onViewClicked'");
    target.dialogChangeNicknameSure = Utils.castView(view, R.id.dialog_change_nickname_sure, "field 'dialogChangeNicknameSure'", TextView.class);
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
    ChangeNicknameDialog target = this.target;
    // target is nulled just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogChangeNicknameEtName = null;
    target.dialogChangeNicknameCancel = null;
    target.dialogChangeNicknameSure = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so these views no
    // longer reach it.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
