/*
 * Connects an AutoPlayDialog to its inflated layout. The constructor finds each view by id and
 * stores it in the dialog's field. For the three rows and the two buttons, it also installs a
 * click listener that forwards to onViewClicked, while the three check-mark images get no
 * listener. unbind() reverses this once, clearing the dialog's fields and detaching the listeners;
 * a second call throws.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class AutoPlayDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), which is how a repeated unbind is detected.
   */
  private AutoPlayDialog target;

  /**
   * The clickable views are kept in these fields so unbind() can still detach their listeners
   * after the dialog's own fields are nulled.
   */
  private View llWifiView;

  private View llAlwaysView;

  private View llNeverView;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public AutoPlayDialog_ViewBinding(AutoPlayDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming this field if the layout lacks the id or
    // the view is not an ImageView, so a layout mismatch shows up as soon as the dialog is built.
    target.dialogAutoPlayCbWifi = Utils.findRequiredViewAsType(source, R.id.dialog_auto_play_cb_wifi, "field 'dialogAutoPlayCbWifi'", ImageView.class);
    View view;
    // The view is looked up once and used both for the field, through castView, and for the
    // listener, so the field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.dialog_auto_play_ll_wifi, "field 'dialogAutoPlayLlWifi' and method 'onViewClicked'");
    target.dialogAutoPlayLlWifi = Utils.castView(view, R.id.dialog_auto_play_ll_wifi, "field 'dialogAutoPlayLlWifi'", LinearLayout.class);
    llWifiView = view;
    // The debouncing listener drops any further click delivered before its posted re-enable runs
    // on the main thread, and that gate is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogAutoPlayCbAlways = Utils.findRequiredViewAsType(source, R.id.dialog_auto_play_cb_always, "field 'dialogAutoPlayCbAlways'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_auto_play_ll_always, "field 'dialogAutoPlayLlAlways' and method 'onViewClicked'");
    target.dialogAutoPlayLlAlways = Utils.castView(view, R.id.dialog_auto_play_ll_always, "field 'dialogAutoPlayLlAlways'", LinearLayout.class);
    llAlwaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogAutoPlayCbNever = Utils.findRequiredViewAsType(source, R.id.dialog_auto_play_cb_never, "field 'dialogAutoPlayCbNever'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_auto_play_ll_never, "field 'dialogAutoPlayLlNever' and method 'onViewClicked'");
    target.dialogAutoPlayLlNever = Utils.castView(view, R.id.dialog_auto_play_ll_never, "field 'dialogAutoPlayLlNever'", LinearLayout.class);
    llNeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_auto_play_tv_cancel, "field 'dialogAutoPlayTvCancel' and method 'onViewClicked'");
    target.dialogAutoPlayTvCancel = Utils.castView(view, R.id.dialog_auto_play_tv_cancel, "field 'dialogAutoPlayTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_auto_play_tv_sure, "field 'dialogAutoPlayTvSure' and method 'onViewClicked'");
    target.dialogAutoPlayTvSure = Utils.castView(view, R.id.dialog_auto_play_tv_sure, "field 'dialogAutoPlayTvSure'", TextView.class);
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
    AutoPlayDialog target = this.target;
    // A second unbind() throws here instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog object outlive its views without holding on to them.
    target.dialogAutoPlayCbWifi = null;
    target.dialogAutoPlayLlWifi = null;
    target.dialogAutoPlayCbAlways = null;
    target.dialogAutoPlayLlAlways = null;
    target.dialogAutoPlayCbNever = null;
    target.dialogAutoPlayLlNever = null;
    target.dialogAutoPlayTvCancel = null;
    target.dialogAutoPlayTvSure = null;

    // Removing the listeners stops the views from calling into the dialog after unbinding.
    llWifiView.setOnClickListener(null);
    llWifiView = null;
    llAlwaysView.setOnClickListener(null);
    llAlwaysView = null;
    llNeverView.setOnClickListener(null);
    llNeverView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
