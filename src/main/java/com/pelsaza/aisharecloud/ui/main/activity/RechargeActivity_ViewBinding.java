/*
 * Connects the views of a RechargeActivity layout to the activity's fields, routes their clicks to
 * its onViewClicked, and undoes both in unbind. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the target. Seven clickable
 * views are also kept in this object's own fields so unbind can still reach them to detach their
 * listeners. Every listener forwards the clicked view to the same target.onViewClicked, which has
 * to tell the sources apart by id. Construction needs the layout already in place, and unbind may
 * run only once per instance.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here is how a repeated
   * unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Clickable views are held here as well as on the target, so their listeners can still be
   * removed after unbind has nulled the target's fields.
   */
  private View viewBack;

  private View viewRecord;

  private View viewWx;

  private View viewZfb;

  private View viewChose;

  private View viewPay;

  private View viewSign;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string only feeds
    // that error message. castView then checks the type separately, so the same View can both be
    // stored on the target and given a listener.
    view = Utils.findRequiredView(source, R.id.recharge_iv_back, "field 'rechargeIvBack' and method 'onViewClicked'");
    target.rechargeIvBack = Utils.castView(view, R.id.recharge_iv_back, "field 'rechargeIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread runs, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one call and are not tracked by this
    // object.
    target.rechargeTvTitle = Utils.findRequiredViewAsType(source, R.id.recharge_tv_title, "field 'rechargeTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_tv_record, "field 'rechargeTvRecord' and method 'onViewClicked'");
    target.rechargeTvRecord = Utils.castView(view, R.id.recharge_tv_record, "field 'rechargeTvRecord'", TextView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeIvPic = Utils.findRequiredViewAsType(source, R.id.recharge_iv_pic, "field 'rechargeIvPic'", ImageView.class);
    target.rechargeIvVip = Utils.findRequiredViewAsType(source, R.id.recharge_iv_vip, "field 'rechargeIvVip'", ImageView.class);
    target.rechargeTvName = Utils.findRequiredViewAsType(source, R.id.recharge_tv_name, "field 'rechargeTvName'", TextView.class);
    target.rechargeTvVip = Utils.findRequiredViewAsType(source, R.id.recharge_tv_vip, "field 'rechargeTvVip'", TextView.class);
    target.rechargeTvDay = Utils.findRequiredViewAsType(source, R.id.recharge_tv_day, "field 'rechargeTvDay'", TextView.class);
    target.rechargeVipRv = Utils.findRequiredViewAsType(source, R.id.recharge_vip_rv, "field 'rechargeVipRv'", RecyclerView.class);
    target.rechargeIvWxLine = Utils.findRequiredViewAsType(source, R.id.recharge_iv_wx_line, "field 'rechargeIvWxLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recharge_iv_wx, "field 'rechargeIvWx' and method 'onViewClicked'");
    target.rechargeIvWx = Utils.castView(view, R.id.recharge_iv_wx, "field 'rechargeIvWx'", ImageView.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeIvZfbLine = Utils.findRequiredViewAsType(source, R.id.recharge_iv_zfb_line, "field 'rechargeIvZfbLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recharge_iv_zfb, "field 'rechargeIvZfb' and method 'onViewClicked'");
    target.rechargeIvZfb = Utils.castView(view, R.id.recharge_iv_zfb, "field 'rechargeIvZfb'", ImageView.class);
    viewZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeCbChose = Utils.findRequiredViewAsType(source, R.id.recharge_cb_chose, "field 'rechargeCbChose'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.recharge_tv_chose, "field 'rechargeTvChose' and method 'onViewClicked'");
    target.rechargeTvChose = Utils.castView(view, R.id.recharge_tv_chose, "field 'rechargeTvChose'", TextView.class);
    viewChose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeRelPay = Utils.findRequiredViewAsType(source, R.id.recharge_rel_pay, "field 'rechargeRelPay'", RelativeLayout.class);
    target.rechargeLlTitle = Utils.findRequiredViewAsType(source, R.id.recharge_ll_title, "field 'rechargeLlTitle'", LinearLayout.class);
    target.rechargeLevRv = Utils.findRequiredViewAsType(source, R.id.recharge_lev_rv, "field 'rechargeLevRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_tv_pay, "field 'rechargeTvPay' and method 'onViewClicked'");
    target.rechargeTvPay = Utils.castView(view, R.id.recharge_tv_pay, "field 'rechargeTvPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rechargeTvLevel1 = Utils.findRequiredViewAsType(source, R.id.recharge_tv_level1, "field 'rechargeTvLevel1'", TextView.class);
    target.rechargeTvLevel2 = Utils.findRequiredViewAsType(source, R.id.recharge_tv_level2, "field 'rechargeTvLevel2'", TextView.class);
    target.rechargeTvLevel3 = Utils.findRequiredViewAsType(source, R.id.recharge_tv_level3, "field 'rechargeTvLevel3'", TextView.class);
    target.rechargeTvLevel4 = Utils.findRequiredViewAsType(source, R.id.recharge_tv_level4, "field 'rechargeTvLevel4'", TextView.class);
    target.rechargeMain = Utils.findRequiredViewAsType(source, R.id.recharge_main, "field 'rechargeMain'", RelativeLayout.class);
    target.rechargeLlDay = Utils.findRequiredViewAsType(source, R.id.recharge_ll_day, "field 'rechargeLlDay'", LinearLayout.class);
    // recharge_ll_sign gets a listener but has no field on the target, so unbind clears only its
    // listener and nothing on the activity.
    view = Utils.findRequiredView(source, R.id.recharge_ll_sign, "method 'onViewClicked'");
    viewSign = view;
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
    // Target is copied to a local before the field is cleared, so a second unbind sees null and
    // throws instead of running again.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any RechargeActivity code that reads these view fields gets null.
    target.rechargeIvBack = null;
    target.rechargeTvTitle = null;
    target.rechargeTvRecord = null;
    target.rechargeIvPic = null;
    target.rechargeIvVip = null;
    target.rechargeTvName = null;
    target.rechargeTvVip = null;
    target.rechargeTvDay = null;
    target.rechargeVipRv = null;
    target.rechargeIvWxLine = null;
    target.rechargeIvWx = null;
    target.rechargeIvZfbLine = null;
    target.rechargeIvZfb = null;
    target.rechargeCbChose = null;
    target.rechargeTvChose = null;
    target.rechargeRelPay = null;
    target.rechargeLlTitle = null;
    target.rechargeLevRv = null;
    target.rechargeTvPay = null;
    target.rechargeTvLevel1 = null;
    target.rechargeTvLevel2 = null;
    target.rechargeTvLevel3 = null;
    target.rechargeTvLevel4 = null;
    target.rechargeMain = null;
    target.rechargeLlDay = null;

    // Each anonymous listener holds the final target reference, so removing it stops the views
    // from keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewZfb.setOnClickListener(null);
    viewZfb = null;
    viewChose.setOnClickListener(null);
    viewChose = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
  }
}
