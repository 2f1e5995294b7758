/*
 * Connects CircleChildFragment's list, refresh layout and empty-state fields to the views with
 * their ids in the given view, and fails if any of them is missing or of another type. unbind sets
 * those fields back to null and may be called only once.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleChildFragment_ViewBinding implements Unbinder {
    private CircleChildFragment target;

    @UiThread
    public CircleChildFragment_ViewBinding(CircleChildFragment target, View source) {
        this.target = target;

        target.circleChildRv = Utils.findRequiredViewAsType(source, R.id.circle_child_rv, "field 'circleChildRv'", RecyclerView.class);
        target.circleChildSrl = Utils.findRequiredViewAsType(source, R.id.circle_child_srl, "field 'circleChildSrl'", SmartRefreshLayout.class);
        target.circleChildLlNone =Utils.findRequiredViewAsType(source, R.id.circle_child_ll_none, "field 'circleChildLlNone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleChildFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleChildRv = null;
        target.circleChildSrl = null;
        target.circleChildLlNone = null;
    }
}
