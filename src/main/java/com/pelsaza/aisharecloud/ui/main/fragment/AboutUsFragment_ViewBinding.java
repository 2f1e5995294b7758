/*
 * Wires AboutUsFragment's layout to its fields and click handler. The constructor finds each
 * required view by id, stores it on the fragment, and routes clicks on the back icon and the
 * channel row to onViewClicked. unbind undoes this once, clearing the fragment's fields and the
 * listeners set here; a second call throws.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View backView;

  /**
   * The channel row has no field on the fragment, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View channelView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the inflated layout; the description
    // string only labels that error.
    view = Utils.findRequiredView(source, R.id.about_us_iv_back, "field 'aboutUsIvBack' and method 'onViewClicked'");
    target.aboutUsIvBack = Utils.castView(view, R.id.about_us_iv_back, "field 'aboutUsIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.aboutUsTvTitle = Utils.findRequiredViewAsType(source, R.id.about_us_tv_title, "field 'aboutUsTvTitle'", TextView.class);
    target.aboutUsTvEmail = Utils.findRequiredViewAsType(source, R.id.about_us_tv_email, "field 'aboutUsTvEmail'", TextView.class);
    target.aboutUsTvVersion = Utils.findRequiredViewAsType(source, R.id.about_us_tv_version, "field 'aboutUsTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_channel, "method 'onViewClicked'");
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above instead of touching released
    // views.
    this.target = null;

    target.aboutUsIvBack = null;
    target.aboutUsTvTitle = null;
    target.aboutUsTvEmail = null;
    target.aboutUsTvVersion = null;

    backView.setOnClickListener(null);
    backView = null;
    channelView.setOnClickListener(null);
    channelView = null;
  }
}
