/*
 * Paints a filled, anti-aliased circle behind its text and forces a square measured size so the
 * circle fits. setBackgroundColor recolours that circle instead of the view background, and
 * setNotifiText shows a number as text.
 */
package mlnx.com.zenberen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义圆形消息提醒控件
 */

public class CircleTextView extends TextView {

    private Paint circlePaint = new Paint();
    /**
     * Flag mask 0 clears nothing; anti-aliasing and bitmap filtering are added to every paint
     * drawn on the canvas, the text included.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.rgb(211, 216, 220));
        circlePaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.rgb(211, 216, 220));
        circlePaint.setAntiAlias(true);
    }

    public CircleTextView(Context context) {
        super(context);
        circlePaint.setColor(Color.rgb(211, 216, 220));
        circlePaint.setAntiAlias(true);
    }

    /**
     * Draws a filled circle behind the text.
     *
     * @param canvas
     *            The canvas to draw on.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The radius is the larger side divided by 2.5, e.g. 50x50 gives 20, leaving a margin
        // inside the square; it is drawn before super.draw so the text sits on top.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2.5f, circlePaint);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the larger measured side for both, e.g. 40x24 becomes 40x40.
        int mMeasuredWidth = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(mMeasuredWidth, mMeasuredWidth);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so the View background itself never changes through this method.
        circlePaint.setColor(color);
    }

    /**
     * The int overload of setText would treat the number as a resource id, so it is turned into a
     * String first.
     */
    public void setNotifiText(int number) {
        this.setText(number + "");
    }

}
