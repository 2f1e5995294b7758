/*
 * Holds one day of a month grid: its number, its rectangle and a paint. Text is measured once so
 * that draw can centre the number in the rectangle, and containsPoint hit-tests touches against
 * it. Subclasses recolour the paint in their constructors.
 */
package mlnx.com.zenberen.widget.dateview.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class CalendarCell {

    private static final String TAG = "Cell";

    /**
     * Stored by reference and returned as is by getBounds.
     */
    protected Rect bounds = null;
    protected Paint paint;

    protected int day = 1;
    private int textHalfWidth;
    private int textHalfHeight;

    public CalendarCell(int day, Rect bounds, float textSize) {
        this(day, bounds, textSize, false);
    }

    public CalendarCell(int day, Rect bounds, float textSize, boolean fakeBold) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.day = day;
        this.bounds = bounds;
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        if (fakeBold) {
            paint.setFakeBoldText(true);
        }
        // Measured once, before any subclass changes the paint, so later style changes don't
        // update this offset.
        textHalfWidth = (int) paint.measureText(String.valueOf(this.day)) / 2;
        // Half the ascent-to-descent height is added to centerY so the baseline sits below the
        // centre and the glyphs look vertically centred; e.g. ascent -30 and descent 8 give 19.
        textHalfHeight = (int) (-paint.ascent() + paint.descent());
        textHalfHeight /= 2;
    }

    protected void draw(Canvas canvas) {
        canvas.drawText(String.valueOf(day), bounds.centerX() - textHalfWidth, bounds.centerY() + textHalfHeight, paint);
    }

    public int getDay() {
        return day;
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public String toString() {
        return String.valueOf(day) + "(" + bounds.toString() + ")";
    }

    public boolean containsPoint(int x, int y) {
        return bounds.contains(x, y);
    }

    public Rect getBounds() {
        return bounds;
    }
}
