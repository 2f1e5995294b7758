/*
 * Connects CircleFragment's tab layout and pager fields to the views with their ids in the given
 * view, failing if either is missing or of another type, and nulls both fields again on unbind.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.ui.main.view.CusSlidingTabLayout;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    @UiThread
    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        target.circleTab = Utils.findRequiredViewAsType(source, R.id.circle_tab, "field 'circleTab'", CusSlidingTabLayout.class);
        target.circleVp = Utils.findRequiredViewAsType(source, R.id.circle_vp, "field 'circleVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFragment target = this.target;
        // The target is cleared on the first unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleTab = null;
        target.circleVp = null;
    }
}
