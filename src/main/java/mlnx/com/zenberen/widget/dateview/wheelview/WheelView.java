/*
 * Draws a number picker. setAdapter and setCurrentItem keep currentItem inside the adapter's
 * range, onDraw paints five rows centred on it, and onTouchEvent turns vertical drags into
 * whole-item steps passed to setCurrentItem. Row height comes from getItemHeight, which also sets
 * the paint's text size, so measuring, drawing and dragging all share one value. Every change of
 * currentItem goes through setCurrentItem, which notifies the changing listeners in the order they
 * were added.
 */
package mlnx.com.zenberen.widget.dateview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.DisplayUtils;

/**
 * A vertical wheel of adapter items: the current item sits in the middle row with its label on the
 * right. Dragging moves one item per row height. textSize, textOffset (gap before the label) and
 * lineSpace (gap between rows) are in pixels; 0 keeps the defaults.
 */
public class WheelView extends View {
    /**
     * Odd, so the current row has two rows above it and two below: onDraw runs rows -2..2, and
     * onMeasure asks for five row heights.
     */
    private static final int VISIBLE_ITEMS = 5;
    public int textSize;
    public int textOffset;
    public int lineSpace;
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private String label;
    private int currentItem;
    private float lastTouchY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A current item past the new adapter's end moves to its last item, e.g. day 31 when the month
     * turns to February.
     */
    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * An index out of range wraps round on a cyclic wheel and stops at the ends otherwise. The
     * listeners hear of every change.
     */
    public void setCurrentItem(int index) {
        // With no items there is no valid index, so the call is ignored and currentItem keeps its
        // value.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // The double modulo keeps a negative index positive: with 12 items, -1 gives (-1 % 12 +
        // 12) % 12 = 11. A non-cyclic wheel clamps -1 to 0 and 15 to 11 instead.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Loops over a copy, so a listener that adds another listener during onChanged does
            // not break the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private int getItemHeight() {
        // Setting the text size here is a side effect that onDraw relies on, because it draws with
        // this paint right after calling this method. A value of 0 falls back to 18sp text and
        // 10dp spacing.
        paint.setTextSize(textSize > 0 ? textSize : DisplayUtils.spToPx(getContext(), 18));
        return DisplayUtils.getTextHeight(paint) + (lineSpace > 0 ? lineSpace : DisplayUtils.dp2px(getContext(), 10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DisplayUtils.dp2px(getContext(), 60), widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // Integer division: VISIBLE_ITEMS / 2 is 2, so the rows run -2..2 around the current item.
        for (int row = -VISIBLE_ITEMS / 2; row <= VISIBLE_ITEMS / 2; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            // Each row's centre is a whole item height from the view's middle, so row -1 sits one
            // itemHeight above it.
            float baseline = DisplayUtils.getBaseline(paint, centerY + row * itemHeight);
            paint.setColor(row == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
            if (row == 0 && label != null) {
                paint.setTextAlign(Paint.Align.LEFT);
                // The label starts just past the right edge of the centred number, which is half
                // the number's width right of centre, plus textOffset.
                canvas.drawText(label, getWidth() / 2f + paint.measureText(text) / 2 + textOffset, baseline, paint);
                // Restores centred alignment for the rows drawn after this one.
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int itemHeight = getItemHeight();
            // A finger moving up (towards smaller y) gives positive steps and a later item. The
            // cast truncates toward zero, so with itemHeight 40 a 95px drag gives 2 steps.
            int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
            if (steps != 0) {
                // Moves lastTouchY only by the rows consumed, so in the example the 15px remainder
                // carries into the next MOVE and slow drags still add up.
                lastTouchY -= steps * itemHeight;
                setCurrentItem(currentItem + steps);
            }
        }
        // Consumes every event, so the MOVE events of the drag keep arriving after DOWN.
        return true;
    }
}
