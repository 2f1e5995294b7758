/*
 * Holds one day number and the rectangle it is drawn in, and draws the number centred there with
 * its own Paint. The centring offsets are measured once in the constructor from the day and the
 * text size; subclasses then change only the colour or style of paint. containsPoint lets the grid
 * find the cell under a touch.
 */
package mlnx.com.zenberen.dateview.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Cell {

    private static final String TYPE_NAME = "Cell";

    /**
     * Half the text width, subtracted from the centre x in draw.
     */
    private int textOffsetX;

    private int textOffsetY;

    protected Paint paint;

    protected Rect bounds = null;

    protected int day = 1;

    //默认构造函数
    public Cell(int day, Rect bounds, float textSize, boolean highlightText) {

        paint = new Paint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  // 0x80  |  0x1

        this.day = day;
        this.bounds = bounds;
        paint.setTextSize(textSize);
        // White is the default; subclasses set their colour after this constructor has run.
        paint.setColor(Color.WHITE);

        if (highlightText) {
            paint.setFakeBoldText(true);
        }
        //根据文字的大小去调整偏移值
        textOffsetX = (int) paint.measureText(String.valueOf(this.day)) / 2;

        //为避免方块中的文字与外框距离偏大
        textOffsetY = (int) (-paint.ascent() + paint.descent()) / 2;

    }

    public Cell(int day, Rect bounds, float textSize) {
        this(day, bounds, textSize, false);
    }

    //画出点击单位方格中的样式和字体的排列
    protected void draw(Canvas canvas) {

        //将单元格中的字符居中对齐
        canvas.drawText(String.valueOf(this.day),
                this.bounds.centerX() -(float) this.textOffsetX,
                this.bounds.centerY() +  this.textOffsetY,
                this.paint);
    }

    public int getDay() {
        return day;
    }

    public Paint getPaint() {
        return this.paint;
    }

    @Override
    public String toString() {
        return String.valueOf(this.day) + "(" + this.bounds.toString() + ")";
    }

    /**
     * Half-open test: the left and top edges count, the right and bottom ones do not.
     */
    public boolean containsPoint(int x, int y) {
        return this.bounds.contains(x, y);
    }

    public Rect getBounds() {
        return bounds;
    }

}
