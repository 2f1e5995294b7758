/*
 * Draws a month grid: a header row of weekday labels above six rows of seven day cells, and turns
 * touches into the cell that was hit. The month shown lives in displayHelper, which the paging
 * methods replace or step and then invalidate; the marked day lives in selectedCalendar. Every
 * onDraw recomputes row and column edges from the current size, rebuilds all cells from
 * displayHelper and draws them, so touches are matched against the cells of the last draw. Cell
 * subclasses record whether a day belongs to the shown month or to the month before or after.
 */
package mlnx.com.zenberen.dateview.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Set;

import mlnx.com.zenberen.R;

/**
 * 类的作用：自定义的CalendarView对象，继承自View类
 */
public class CalendarView extends View {

    /**
     * Day-type codes used while building cells: OUT_OF_RANGE marks the leading days of row 0,
     * which belong to the previous month, and ADJACENT_MONTH marks out-of-month days in later
     * rows, which belong to the next month.
     */
    public static final int OUT_OF_RANGE = -1;

    public static final int CURRENT_MONTH = 0;

    public static final int ADJACENT_MONTH = 1;

    private static final String TAG = CalendarView.class.getName();

    private MonthDisplayHelper displayHelper;

    private String[] weekLabels;

    /**
     * Filled with new objects on every draw; its slots stay null until the first onDraw.
     */
    private Cell[][] cells = new Cell[6][7];

    /**
     * Seven edges serve seven bands: 0 to rowBounds[0] holds the weekday labels, and cell row j
     * spans rowBounds[j] to rowBounds[j + 1].
     */
    private int rowBounds[] = new int[7];  //日历各行的边界

    /**
     * Eight edges for seven columns; column k spans columnBounds[k] to columnBounds[k + 1].
     */
    private int columnBounds[] = new int[8];  //日历各列的边界

    /**
     * Static, so every CalendarView shares these sizes and each loadResources call overwrites
     * them.
     */
    private static float cellTextSize;

    private static float weekTextSize;

    private Set<Integer> highlightedDays;

    private Calendar defaultCalendar = null;

    /**
     * The day drawn with selectorDrawable; it is marked only while displayHelper shows its year
     * and month.
     */
    private Calendar selectedCalendar;

    private Drawable selectorDrawable = null;

    /**
     * The cell under the selector in the last draw, or null when the selected date is outside the
     * shown month.
     */
    private Cell selectedCell = null;

    private Context context;

    private CellTouchListener cellTouchListener = null;


    //构造函数
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadResources();
    }

    // Alt constructor for adding to layout xml
    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context) {
        this(context, (AttributeSet) null);
    }

    //绘制星期栏
    private void drawWeekdays(Canvas canvas) {
        // Each label is centred in its column of the header band: half its measured width is taken
        // off centerX, and half of ascent plus descent is added to centerY to get the baseline.
        int day;
        Rect bounds;
        Paint textPaint = new Paint();
        textPaint.setTextSize(weekTextSize);
        textPaint.setColor(0xFF206D78);
        for (day = 0; day < 7; day++) {
            bounds = new Rect(columnBounds[day], 0, columnBounds[day + 1], rowBounds[0]);
            int textOffsetX = (int) textPaint.measureText(weekLabels[day]) / 2;
            int textOffsetY = (int) (-textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(weekLabels[day], bounds.centerX() - textOffsetX, bounds
                 .centerY() + textOffsetY, textPaint
             );
        }
    }

    /**
     * 方法作用：计算日历各行各列的边界
     */
    private void computeBounds() {
        //The first row has a fixed height while the other rows
        //share the remaining height equally
        //第一行的高度是固定高度，其他从一到六行 根据剩下的高度均分
        rowBounds[0] = (int) (getHeight() / 7 * .7);
        // Example with height 710: 710 / 7 is 101 in integer division, and times .7 that gives 70
        // for the header. (710 - 70) / 6 gives 106 per row, so the edges run 70, 176 and on to
        // 600. The last edge is then set to 710, so the bottom row takes the 4 leftover pixels.
        int remainingHeight = (getHeight() - rowBounds[0]) / 6;

        for (int i = 1; i < rowBounds.length; i++) {
            rowBounds[i] = rowBounds[i - 1] + remainingHeight; //高度一直增加

            if (i == rowBounds.length - 1) {               //最下面一行为剩余的高度
                rowBounds[i] = this.getHeight();
            }
        }

        for (int j = 0; j < columnBounds.length; j++) {
            // All columns get getWidth() / 7 rounded down. For example, width 1000 gives 142 each,
            // and the last edge is pinned to 1000, so the final column is 148 wide.
            columnBounds[j] = (getWidth() / 7) * j;

            if (j == columnBounds.length - 1) {
                columnBounds[j] = this.getWidth();
            }

        }
    }

    //日历资源
    private void loadResources() {
        Resources resourceLoader = getResources();

        // Runs from the constructor, where no date is set yet and the current month is shown. It
        // runs again from setSelectCalendar, which resets the shown month to the selected one and
        // so undoes any paging.
        if (selectedCalendar==null) {
            defaultCalendar = Calendar.getInstance();
            displayHelper = new MonthDisplayHelper(defaultCalendar.get(Calendar.YEAR),
                    defaultCalendar.get(Calendar.MONTH));
        } else {
            displayHelper = new MonthDisplayHelper(selectedCalendar.get(Calendar.YEAR),
                    selectedCalendar.get(Calendar.MONTH));
        }

        cellTextSize = resourceLoader.getDimension(R.dimen.cell_txt_size);
        weekTextSize = resourceLoader.getDimension(R.dimen.week_txt_size);

        // drawWeekdays reads seven entries from this array, one per column.
        weekLabels = resourceLoader.getStringArray(R.array.week_arrays);
        selectorDrawable = resourceLoader.getDrawable(R.drawable.calendar_select_bg);

    }

    private void buildCells() {
        class CellSpec {
            public CellSpec(int day, int dayType) {
                this.day = day;
                this.type = dayType;
            }

            public CellSpec(int day) {
                this.day = day;
                this.type = OUT_OF_RANGE;
            }

            public int day;
            public int type;
        }

        // The first pass classifies every grid position from the helper's digits; the second turns
        // each class into a Cell with its rectangle.
        CellSpec dayArray[][] = new CellSpec[6][7];
        CellSpec currentDay;
        int[] currentWeek;
        Rect currentDayBounds;
        int selectedDay = 0;

        for (int row = 0; row < dayArray.length; row++) {
            currentWeek = displayHelper.getDigitsForRow(row);
            for (int column = 0; column < currentWeek.length; column++) {
                if (displayHelper.isWithinCurrentMonth(row, column)) {
                    currentDay = new CellSpec(currentWeek[column], CURRENT_MONTH);
                } else {
                    //Out of bounds days come from the previous month
                    if (row == 0) {
                        // Out-of-month days in the first row come before the month's first day.
                        currentDay = new CellSpec(currentWeek[column]);
                    } else {
                        currentDay = new CellSpec(currentWeek[column], ADJACENT_MONTH);
                    }

                }
                dayArray[row][column] = currentDay;
            }
        }

        // Cleared on each rebuild so that a mark from another month does not survive paging.
        selectedCell = null;

        if (selectedCalendar != null && displayHelper.getYear() == selectedCalendar.get(Calendar.YEAR)
                && displayHelper.getMonth() == selectedCalendar.get(Calendar.MONTH)) {
            // selectedDay stays 0 when the selected date is in another month; no cell has day 0,
            // so then nothing is marked.
            selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        }


        for (int j = 0; j < cells.length; j++) {      //cells为日历的表格
            for (int k = 0; k < cells[j].length; k++) {
                currentDayBounds = new Rect(columnBounds[k], rowBounds[j], columnBounds[k + 1],
                        rowBounds[j + 1]);

                if (dayArray[j][k].type == CURRENT_MONTH) {//当月的单位格
                    cells[j][k] = new Cell(dayArray[j][k].day, currentDayBounds, cellTextSize);
                } else if (dayArray[j][k].type == OUT_OF_RANGE) {  //上个月的单位格
                    cells[j][k] = new PreviousMonthCell(dayArray[j][k].day, currentDayBounds,
                            cellTextSize);
                } else {
                    cells[j][k] = new NextMonthCell(dayArray[j][k].day, currentDayBounds,
                            cellTextSize);
                }

                // Only a current-month cell can take the mark, so day 3 of the next month in the
                // last row is not mistaken for day 3.
                if (dayArray[j][k].day == selectedDay && dayArray[j][k].type == CURRENT_MONTH) { //选中日期显示选中背景

                    selectedCell = cells[j][k];
                    // The drawable takes the cell's rectangle here and is painted in onDraw after
                    // all cells.
                    selectorDrawable.setBounds(selectedCell.getBounds());
                }

                //突出显示
                if (dayArray[j][k].type == CURRENT_MONTH && highlightedDays != null
                        && highlightedDays.contains(dayArray[j][k].day)) {   //突出显示的日期
                    cells[j][k] = new SelectedCell(dayArray[j][k].day, currentDayBounds,
                            cellTextSize);
                }
            }
        }        //end for-j
    }

    /**下一月.*/
    public void nextMonth() {

        // MonthNavigator may return a new helper instead of changing this one, so the result is
        // stored; invalidate makes onDraw rebuild the cells for the new month.
        displayHelper = MonthNavigator.nextMonth(displayHelper);
        invalidate();
    }

    /** 下一年. */
    public void nextYear() {
        displayHelper = MonthNavigator.nextYear(displayHelper);
        invalidate();
    }

    /** 前一个月. */
    public void previousMonth() {
        displayHelper = MonthNavigator.previousMonth(displayHelper);
        invalidate();
    }

    /** 上一年.*/
    public void previousYear() {
        displayHelper = MonthNavigator.previousYear(displayHelper);
        invalidate();
    }


    /**
     * Zero-based month of the grid, as MonthDisplayHelper gives it; callers add 1 for display.
     */
    public int getMonth() {
        return displayHelper.getMonth();
    }

    public int getYear() {
        return displayHelper.getYear();
    }

    @Override
    //绘制控件
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);


        //draw the grid
        computeBounds();
        // Bounds come first because buildCells copies rowBounds and columnBounds into each cell's
        // rectangle.
        buildCells();
        drawWeekdays(canvas);       //画日历的星期栏

        for (Cell[] row : cells) {
            for (Cell cell : row) {
                cell.draw(canvas);  //画日历的每个数据项
            }
        }

        // Drawn after all cells, so the selector lies on top of the selected cell's number.
        if (selectorDrawable != null && selectedCell != null) {
            selectorDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //dispatch the event to whatever cell it happened on
        if (cellTouchListener != null) {
            for (Cell[] row : cells) {
                for (Cell cell : row) {
                    // Rect.contains counts the left and top edges but not the right and bottom
                    // ones, so a point on a shared edge matches one cell only.
                    if (cell.containsPoint((int) event.getX(), (int) event.getY())) {
                        cellTouchListener.onCellTouched(cell);
                    }
                }
            }
        }

        return super.onTouchEvent(event);

    }

    //单元格的点击事件
    public void setOnCellTouchListener(CellTouchListener eventHandler) {
        this.cellTouchListener = eventHandler;
    }

    /** 设置选中的日期.*/
    public void setSelectCalendar(Calendar value) {
        // Keeps the caller's Calendar object itself, so later changes to it, such as those nextDay
        // makes, show in the grid.
        selectedCalendar = value;
        loadResources();
        invalidate();
    }

    /** 移动到下一天. */
    public void nextDay() {
        // Mutates selectedCalendar in place, shows its month, and does not invalidate the view.
        showMonthOf(selectedCalendar);
        // MonthNavigator.nextDay compares against the helper's month length, so showMonthOf first
        // puts the helper on selectedCalendar's month.
        this.displayHelper = MonthNavigator.nextDay(selectedCalendar, this.displayHelper);
    }

    // 切换到指定日期所在的月份

    public void showMonthOf(Calendar cal) {
        // Replaces the helper only when year or month differ, and it does not invalidate, so the
        // grid changes only on the next draw.
        if ((cal.get(Calendar.YEAR) != displayHelper.getYear()) || (cal.get(Calendar.MONTH) != displayHelper.getMonth())) {
            displayHelper = new MonthDisplayHelper(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }
    }


    /**
     * 当天的单位格
     */
    private class TodayCell extends Cell {
        /**
         * Passes highlightWeekends on as Cell's bold flag, then replaces the text colour Cell set.
         */
        public TodayCell(int day, Rect bounds, float textSize, boolean highlightWeekends) {
            super(day, bounds, textSize, highlightWeekends);

            paint.setColor(0xFF1B6A70);
        }
    }

    /**
     * 突出显示的单位格
     */
    public class SelectedCell extends Cell {
        /**
         * Used for highlightedDays entries: bold text in its own colour with underline off.
         */
        public SelectedCell(int day, Rect bounds, float textSize) {
            super(day, bounds, textSize);

            paint.setColor(0xFF9AC6D3);
            paint.setFakeBoldText(true);
            paint.setUnderlineText(false);
        }
    }

    /**
     * 包括下个月的几天的单位格
     */
    class NextMonthCell extends Cell {
        /**
         * Its type alone tells onCellTouched to take the day from the month after the one shown.
         */
        public NextMonthCell(int day, Rect bounds, float textSize) {
            super(day, bounds, textSize);

            paint.setColor(0xFF6399AB);
        }
    }

    /**
     * 包括上个月的几天的单位格
     */
    class PreviousMonthCell extends Cell {
        /**
         * Its type alone tells onCellTouched to take the day from the month before the one shown.
         */
        public PreviousMonthCell(int day, Rect bounds, float textSize) {
            super(day, bounds, textSize);

            paint.setColor(0xFF6399AB);
        }
    }

}
