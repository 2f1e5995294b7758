/*
 * Assigns the splash image view found under the given root to SplashActivity.splashIvAd and clears
 * it again in unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashIvAd = Utils.findRequiredViewAsType(source, R.id.splash_iv_ad, "field 'splashIvAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashIvAd = null;
  }
}
