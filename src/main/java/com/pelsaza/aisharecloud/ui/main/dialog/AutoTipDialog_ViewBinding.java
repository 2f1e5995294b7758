/*
 * Connects an AutoTipDialog to its layout by finding the cancel and confirm TextViews, storing
 * them in the dialog's fields and attaching debounced click listeners that call onViewClicked.
 * unbind() clears both the fields and the listeners, and throws if called a second time.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class AutoTipDialog_ViewBinding implements Unbinder {
  private AutoTipDialog target;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public AutoTipDialog_ViewBinding(AutoTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the id is missing, so the layout must
    // contain both buttons.
    view = Utils.findRequiredView(source, R.id.dialog_auto_tip_tv_cancel, "field 'dialogAutoTipTvCancel' and method 'onViewClicked'");
    target.dialogAutoTipTvCancel = Utils.castView(view, R.id.dialog_auto_tip_tv_cancel, "field 'dialogAutoTipTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_auto_tip_tv_sure, "field 'dialogAutoTipTvSure' and method 'onViewClicked'");
    target.dialogAutoTipTvSure = Utils.castView(view, R.id.dialog_auto_tip_tv_sure, "field 'dialogAutoTipTvSure'", TextView.class);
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
    AutoTipDialog target = this.target;
    // this.target doubles as the bound flag, so the guard runs before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogAutoTipTvCancel = null;
    target.dialogAutoTipTvSure = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
