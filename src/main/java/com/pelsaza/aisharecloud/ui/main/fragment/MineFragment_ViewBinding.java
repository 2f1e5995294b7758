/*
 * Binds MineFragment's twenty annotated view fields from the root view passed in. It attaches
 * debouncing click listeners to the eleven views listed in the fragment's @OnClick, and each
 * listener forwards to onViewClicked. Those eleven views are also kept in this object's own
 * fields, because unbind needs them to remove the listeners after it has cleared the fragment's
 * fields. The constructor must run on the UI thread after inflation. unbind must run exactly once,
 * and a second call throws.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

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
import com.pelsaza.aisharecloud.ui.main.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per clickable view. It holds only the reference that unbind uses to clear the
   * listener, independent of the fragment's typed fields.
   */
  private View mineIvSettingView;

  private View mineVipRechargeView;

  private View mineLlAView;

  private View mineLlBView;

  private View mineLlCView;

  private View mineLlDView;

  private View mineLlEView;

  private View mineLlFView;

  private View mineLlGView;

  private View mineLlHView;

  private View mineIvAdView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string then names
    // the field and the onViewClicked handler that needed it, and castView checks the expected
    // widget type.
    view = Utils.findRequiredView(source, R.id.mine_iv_setting, "field 'mineIvSetting' and method 'onViewClicked'");
    target.mineIvSetting = Utils.castView(view, R.id.mine_iv_setting, "field 'mineIvSetting'", ImageView.class);
    mineIvSettingView = view;
    // Each listener forwards the tapped view itself, so the one onViewClicked method in the
    // fragment tells the eleven sources apart by view id. Rapid repeat taps are dropped by the
    // debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_recharge, "field 'mineVipRecharge' and method 'onViewClicked'");
    target.mineVipRecharge = Utils.castView(view, R.id.mine_vip_recharge, "field 'mineVipRecharge'", LinearLayout.class);
    mineVipRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_a, "field 'mineLlA' and method 'onViewClicked'");
    target.mineLlA = Utils.castView(view, R.id.mine_ll_a, "field 'mineLlA'", LinearLayout.class);
    mineLlAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_b, "field 'mineLlB' and method 'onViewClicked'");
    target.mineLlB = Utils.castView(view, R.id.mine_ll_b, "field 'mineLlB'", LinearLayout.class);
    mineLlBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_c, "field 'mineLlC' and method 'onViewClicked'");
    target.mineLlC = Utils.castView(view, R.id.mine_ll_c, "field 'mineLlC'", LinearLayout.class);
    mineLlCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_d, "field 'mineLlD' and method 'onViewClicked'");
    target.mineLlD = Utils.castView(view, R.id.mine_ll_d, "field 'mineLlD'", LinearLayout.class);
    mineLlDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_e, "field 'mineLlE' and method 'onViewClicked'");
    target.mineLlE = Utils.castView(view, R.id.mine_ll_e, "field 'mineLlE'", LinearLayout.class);
    mineLlEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_f, "field 'mineLlF' and method 'onViewClicked'");
    target.mineLlF = Utils.castView(view, R.id.mine_ll_f, "field 'mineLlF'", LinearLayout.class);
    mineLlFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_g, "field 'mineLlG' and method 'onViewClicked'");
    target.mineLlG = Utils.castView(view, R.id.mine_ll_g, "field 'mineLlG'", LinearLayout.class);
    mineLlGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_h, "field 'mineLlH' and method 'onViewClicked'");
    target.mineLlH = Utils.castView(view, R.id.mine_ll_h, "field 'mineLlH'", LinearLayout.class);
    mineLlHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are found and cast in one step and need no stored reference,
    // because unbind only nulls the fragment field for them.
    target.mineTvVipLeft = Utils.findRequiredViewAsType(source, R.id.mine_tv_vip_left, "field 'mineTvVipLeft'", TextView.class);
    target.mineUserIvPic = Utils.findRequiredViewAsType(source, R.id.mine_user_iv_pic, "field 'mineUserIvPic'", ImageView.class);
    target.mineUserIvVip = Utils.findRequiredViewAsType(source, R.id.mine_user_iv_vip, "field 'mineUserIvVip'", ImageView.class);
    target.mineUserTvName = Utils.findRequiredViewAsType(source, R.id.mine_user_tv_name, "field 'mineUserTvName'", TextView.class);
    target.mineUserTvVip = Utils.findRequiredViewAsType(source, R.id.mine_user_tv_vip, "field 'mineUserTvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_iv_ad, "field 'mineIvAd' and method 'onViewClicked'");
    target.mineIvAd = Utils.castView(view, R.id.mine_iv_ad, "field 'mineIvAd'", ImageView.class);
    mineIvAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All three marquees are bound here, so buildLevelViews can fill them once showUserIndex
    // delivers level data.
    target.mineSrl = Utils.findRequiredViewAsType(source, R.id.mine_srl, "field 'mineSrl'", SmartRefreshLayout.class);
    target.mineUmrVipDay = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip_day, "field 'mineUmrVipDay'", UPMarqueeView.class);
    target.mineUmrVipPerDay = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip_per_day, "field 'mineUmrVipPerDay'", UPMarqueeView.class);
    target.mineUmrVip = Utils.findRequiredViewAsType(source, R.id.mine_umr_vip, "field 'mineUmrVip'", UPMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second call. target is captured locally and then cleared, so the binding no
    // longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fragment fields. After this, any fragment code that touches the views would
    // hit a NullPointerException.
    target.mineIvSetting = null;
    target.mineVipRecharge = null;
    target.mineLlA = null;
    target.mineLlB = null;
    target.mineLlC = null;
    target.mineLlD = null;
    target.mineLlE = null;
    target.mineLlF = null;
    target.mineLlG = null;
    target.mineLlH = null;
    target.mineTvVipLeft = null;
    target.mineUserIvPic = null;
    target.mineUserIvVip = null;
    target.mineUserTvName = null;
    target.mineUserTvVip = null;
    target.mineIvAd = null;
    target.mineSrl = null;
    target.mineUmrVipDay = null;
    target.mineUmrVipPerDay = null;
    target.mineUmrVip = null;

    // Each of the eleven kept views loses its listener, which breaks the path from the view back
    // to the fragment through target. The reference itself is then dropped.
    mineIvSettingView.setOnClickListener(null);
    mineIvSettingView = null;
    mineVipRechargeView.setOnClickListener(null);
    mineVipRechargeView = null;
    mineLlAView.setOnClickListener(null);
    mineLlAView = null;
    mineLlBView.setOnClickListener(null);
    mineLlBView = null;
    mineLlCView.setOnClickListener(null);
    mineLlCView = null;
    mineLlDView.setOnClickListener(null);
    mineLlDView = null;
    mineLlEView.setOnClickListener(null);
    mineLlEView = null;
    mineLlFView.setOnClickListener(null);
    mineLlFView = null;
    mineLlGView.setOnClickListener(null);
    mineLlGView = null;
    mineLlHView.setOnClickListener(null);
    mineLlHView = null;
    mineIvAdView.setOnClickListener(null);
    mineIvAdView = null;
  }
}
