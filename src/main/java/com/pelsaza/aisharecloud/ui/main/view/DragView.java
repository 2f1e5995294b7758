/*
 * Moves the view by changing its translation, not its layout position. ACTION_DOWN records the raw
 * touch point and the current translation, and each drag move adds the raw finger offset to that
 * start. Raw screen coordinates are used because the view moves under the finger, which would skew
 * view-local ones. Until the finger passes the slop, every event goes to ImageView, so clicks and
 * long presses work; once a drag starts, the parent is told not to take the gesture.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image the user can drag around inside its parent. A touch that does not move past the touch
 * slop stays a click.
 */
public class DragView extends ImageView {
    /**
     * Raw screen coordinates of the ACTION_DOWN.
     */
    private float downX, downY;
    private float startTranslationX, startTranslationY;
    private boolean dragging;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once a drag has started, every move is applied, even if the finger comes back
                // inside the slop.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    if (!dragging) {
                        // A drag is no press: no click or long press follows.
                        cancelLongPress();
                        setPressed(false);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    View parent = (View) getParent();
                    // Kept inside the parent's bounds.
                    setTranslationX(clamp(startTranslationX + dx, -getLeft(), parent.getWidth() - getRight()));
                    setTranslationY(clamp(startTranslationY + dy, -getTop(), parent.getHeight() - getBottom()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    return true;
                }
                break;
        }
        // Reached for ACTION_DOWN, for moves within the slop, for an ACTION_UP that ends no drag,
        // and for any other action such as ACTION_CANCEL.
        return super.onTouchEvent(event);
    }

    /**
     * If min exceeds max, as when the view is larger than its parent, the result is min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
