/*
 * Connects a KefuDialog to its inflated layout. It finds the close and picture ImageViews by id,
 * stores them in the dialog's fields and sends close clicks to onViewClicked(). unbind() reverses
 * this and can run only once.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class KefuDialog_ViewBinding implements Unbinder {
  private KefuDialog target;

  /**
   * Kept so that unbind() can remove the click listener set here.
   */
  private View closeView;

  @UiThread
  public KefuDialog_ViewBinding(KefuDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message text names the field and the method.
    view = Utils.findRequiredView(source, R.id.dialog_kf_iv_close, "field 'dialogKfIvClose' and method 'onViewClicked'");
    target.dialogKfIvClose = Utils.castView(view, R.id.dialog_kf_iv_close, "field 'dialogKfIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.dialogKfIvPic = Utils.findRequiredViewAsType(source, R.id.dialog_kf_iv_pic, "field 'dialogKfIvPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KefuDialog target = this.target;
    // A second unbind() call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogKfIvClose = null;
    target.dialogKfIvPic = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
