/*
 * Connects MainPageActivity's three view fields to views found by id under a root view, and
 * releases them again in unbind. The one-argument constructor searches the activity's decor view.
 * After unbind the fields are null, and a second unbind throws.
 */
package com.pelsaza.aisharecloud.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;

public class MainPageActivity_ViewBinding implements Unbinder {
  private MainPageActivity target;

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, so a layout change shows up here at bind time.
    target.mainPageTab = Utils.findRequiredViewAsType(source, R.id.main_page_tab, "field 'mainPageTab'", CommonTabLayout.class);
    target.mainPageVp = Utils.findRequiredViewAsType(source, R.id.main_page_vp, "field 'mainPageVp'", FrameLayout.class);
    target.mainPageLlTab = Utils.findRequiredViewAsType(source, R.id.main_page_ll_tab, "field 'mainPageLlTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageActivity target = this.target;
    // target is cleared on the first unbind, so any further call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPageTab = null;
    target.mainPageVp = null;
    target.mainPageLlTab = null;
  }
}
