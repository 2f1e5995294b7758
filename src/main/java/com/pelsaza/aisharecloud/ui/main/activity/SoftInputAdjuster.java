/*
 * Keeps the activity's content view sized to the part of the window the soft keyboard leaves
 * visible. The constructor takes the first child of the content frame and registers a global
 * layout listener. On each layout pass, the listener compares the visible window height with the
 * last height it acted on. When the height has changed, it sets the view's height to either the
 * visible height or the full root height, then requests a new layout. assistActivity only
 * constructs an instance; the registered listener keeps that instance reachable.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** 软键盘遮挡视频全屏和评论弹出
 *  Use this utility class by just calling
 *  SoftInputAdjuster.assistActivity(YOUR_ACTIVITY); in your Activity's onCreate
 *  method
 */
public class SoftInputAdjuster {
    private View contentView;

    private int usableHeightPrevious;
    private FrameLayout.LayoutParams contentLayoutParams;

    private SoftInputAdjuster(Activity activity) {

        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        resizeContentForKeyboard();
                    }
                }
        );

        // The child's layout params must be FrameLayout.LayoutParams, or this cast throws.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 动态监控软键盘高度，使视频全屏不受干扰
     */
    private void resizeContentForKeyboard() {
        // 当前可视窗口的高度
        int usableHeightNow = computeVisibleHeight();

        // usableHeightPrevious starts at 0, so the first layout pass always applies a height.
        if (usableHeightNow != usableHeightPrevious) {
            // 这个值得到的事整个窗口的可视高度
            int rootViewHeight = contentView.getRootView().getHeight();

            // 因此计算键盘的高度时, 应该以rootViewHeight为参考值。
            int heightDifference = rootViewHeight - usableHeightNow;

            // A gap above a quarter of the root counts as a keyboard. Root 2000, visible 1200: the
            // gap of 800 exceeds 500, so the height becomes 1200. With visible 1900, the gap is
            // 100 and the height resets to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                //调整大小
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                //重置为原始大小
                contentLayoutParams.height = rootViewHeight;
            }

            //请求重新布局
            contentView.requestLayout();
            // Recording the height makes the layout caused by requestLayout, and any later
            // unchanged pass, skip the resize.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 辅助activity
     */
    public static void assistActivity(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The height of the visible frame, which excludes the area the keyboard covers.
        return (r.bottom - r.top);
    }
}
