/*
 * Connects MyFileFragment's bound fields and its single click handler to the views found under the
 * given root, and undoes that in unbind. The back button and both edit buttons are kept in fields
 * of their own so their listeners can be removed later. The title, tab layout and pager are only
 * assigned.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;

public class MyFileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyFileFragment target;

  private View viewMyFileIvBack;

  private View viewMyFileTvEdit;

  private View viewMyFileTvEditW;

  @UiThread
  public MyFileFragment_ViewBinding(final MyFileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without any
    // of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.my_file_iv_back, "field 'myFileIvBack' and method 'onViewClicked'");
    // castView also checks that the found view is an ImageView before assigning the field.
    target.myFileIvBack = Utils.castView(view, R.id.my_file_iv_back, "field 'myFileIvBack'", ImageView.class);
    viewMyFileIvBack = view;
    // All three clickable views route to the same onViewClicked, which tells them apart by view
    // id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myFileTvTitle = Utils.findRequiredViewAsType(source, R.id.my_file_tv_title, "field 'myFileTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_file_tv_edit, "field 'myFileTvEdit' and method 'onViewClicked'");
    target.myFileTvEdit = Utils.castView(view, R.id.my_file_tv_edit, "field 'myFileTvEdit'", TextView.class);
    viewMyFileTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myFileCtl = Utils.findRequiredViewAsType(source, R.id.my_file_ctl, "field 'myFileCtl'", CommonTabLayout.class);
    target.myFileVp = Utils.findRequiredViewAsType(source, R.id.my_file_vp, "field 'myFileVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_file_tv_edit_w, "field 'myFileTvEditW' and method 'onViewClicked'");
    target.myFileTvEditW = Utils.castView(view, R.id.my_file_tv_edit_w, "field 'myFileTvEditW'", TextView.class);
    viewMyFileTvEditW = view;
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
    MyFileFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFileIvBack = null;
    target.myFileTvTitle = null;
    target.myFileTvEdit = null;
    target.myFileCtl = null;
    target.myFileVp = null;
    target.myFileTvEditW = null;

    // Removing the click listeners stops the views from keeping references to the fragment through
    // them.
    viewMyFileIvBack.setOnClickListener(null);
    viewMyFileIvBack = null;
    viewMyFileTvEdit.setOnClickListener(null);
    viewMyFileTvEdit = null;
    viewMyFileTvEditW.setOnClickListener(null);
    viewMyFileTvEditW = null;
  }
}
