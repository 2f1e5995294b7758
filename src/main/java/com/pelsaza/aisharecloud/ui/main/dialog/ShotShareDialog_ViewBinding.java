/*
 * Binds a ShotShareDialog to its inflated layout. The close ImageView and the WeChat, Moments, QQ
 * and save LinearLayouts are each found by id and stored in the dialog's field. Each is also kept
 * in a field here and given a click listener that passes the view to onViewClicked(View). The
 * preview ImageView is stored with no listener. unbind() reverses all of this and can run only
 * once.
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

public class ShotShareDialog_ViewBinding implements Unbinder {
  private ShotShareDialog target;

  /**
   * The five clickable views are held so that unbind() can detach their listeners even after the
   * dialog's fields are nulled.
   */
  private View closeView;

  private View wechatView;

  private View wechatCircleView;

  private View qqView;

  private View saveView;

  @UiThread
  public ShotShareDialog_ViewBinding(ShotShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and the method; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.dialog_shot_iv_close, "field 'dialogShotIvClose' and method 'onViewClicked'");
    target.dialogShotIvClose = Utils.castView(view, R.id.dialog_shot_iv_close, "field 'dialogShotIvClose'", ImageView.class);
    closeView = view;
    // The shared local view is reassigned before each listener is set. Every anonymous listener
    // receives the clicked view as v, so the id switch in onViewClicked can still tell the clicks
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The preview gets no listener, so clicks on it do nothing here.
    target.dialogShotIvPic = Utils.findRequiredViewAsType(source, R.id.dialog_shot_iv_pic, "field 'dialogShotIvPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_shot_ll_wechat, "field 'dialogShotLlWechat' and method 'onViewClicked'");
    target.dialogShotLlWechat = Utils.castView(view, R.id.dialog_shot_ll_wechat, "field 'dialogShotLlWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_shot_ll_wechat_circle, "field 'dialogShotLlWechatCircle' and method 'onViewClicked'");
    target.dialogShotLlWechatCircle = Utils.castView(view, R.id.dialog_shot_ll_wechat_circle, "field 'dialogShotLlWechatCircle'", LinearLayout.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_shot_ll_qq, "field 'dialogShotLlQq' and method 'onViewClicked'");
    target.dialogShotLlQq = Utils.castView(view, R.id.dialog_shot_ll_qq, "field 'dialogShotLlQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_shot_ll_save, "field 'dialogShotLlSave' and method 'onViewClicked'");
    target.dialogShotLlSave = Utils.castView(view, R.id.dialog_shot_ll_save, "field 'dialogShotLlSave'", LinearLayout.class);
    saveView = view;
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
    ShotShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above.
    this.target = null;

    target.dialogShotIvClose = null;
    target.dialogShotIvPic = null;
    target.dialogShotLlWechat = null;
    target.dialogShotLlWechatCircle = null;
    target.dialogShotLlQq = null;
    target.dialogShotLlSave = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the dialog alive.
    closeView.setOnClickListener(null);
    closeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
