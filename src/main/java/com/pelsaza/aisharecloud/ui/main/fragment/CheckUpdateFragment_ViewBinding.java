/*
 * Binds CheckUpdateFragment's four views by id and sends clicks on the back icon and the check
 * text to onViewClicked. The two clickable views are also kept here, so unbind can remove their
 * listeners after clearing the fragment's fields. unbind works once and throws on a repeat call.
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

public class CheckUpdateFragment_ViewBinding implements Unbinder {
  private CheckUpdateFragment target;

  private View backView;

  private View checkView;

  @UiThread
  public CheckUpdateFragment_ViewBinding(final CheckUpdateFragment target, View source) {
    this.target = target;

    View view;
    // The back icon and the check text are both fields and click targets, so each is found, cast
    // and given a listener. The title and version only need findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.check_update_iv_back, "field 'checkUpdateIvBack' and method 'onViewClicked'");
    target.checkUpdateIvBack = Utils.castView(view, R.id.check_update_iv_back, "field 'checkUpdateIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkUpdateTvTitle = Utils.findRequiredViewAsType(source, R.id.check_update_tv_title, "field 'checkUpdateTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_update_tv_check, "field 'checkUpdateTvCheck' and method 'onViewClicked'");
    target.checkUpdateTvCheck = Utils.castView(view, R.id.check_update_tv_check, "field 'checkUpdateTvCheck'", TextView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.checkUpdateTvVersion = Utils.findRequiredViewAsType(source, R.id.check_update_tv_version, "field 'checkUpdateTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUpdateFragment target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkUpdateIvBack = null;
    target.checkUpdateTvTitle = null;
    target.checkUpdateTvCheck = null;
    target.checkUpdateTvVersion = null;

    backView.setOnClickListener(null);
    backView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
