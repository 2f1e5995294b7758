/*
 * Adds a selected-title size on top of SlidingTabLayout. After the data changes or a page is
 * selected, updateTextSizes resets every title to the library's normal size and then enlarges only
 * the selected one.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * SlidingTabLayout whose selected tab shows its title in a larger text size.
 */
public class CusSlidingTabLayout extends SlidingTabLayout {
    /**
     * Stays 0 until setTextSelsize is called, which keeps every title at the normal size.
     */
    private float textSelSize;

    public CusSlidingTabLayout(Context context) {
        super(context);
    }

    public CusSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size in sp of the selected tab's title; 0 leaves it at the normal size.
     */
    public void setTextSelsize(float textSelSize) {
        this.textSelSize = textSelSize;
        updateTextSizes(getCurrentTab());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after super so the sizes are applied to the titles as super leaves them.
        updateTextSizes(getCurrentTab());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateTextSizes(position);
    }

    private void updateTextSizes(int selected) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (i == selected && textSelSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSelSize);
            } else {
                // getTextsize is applied as pixels, while textSelSize is applied in sp.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextsize());
            }
        }
    }
}
