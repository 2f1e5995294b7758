/*
 * Draws a month as a seven-column grid: a band of week names, then six rows of day cells taken
 * from MonthDisplayHelper. Each onDraw recomputes the layout from the current size and rebuilds
 * every cell, so navigation methods only swap monthHelper and invalidate. Days outside the month
 * become PreviousMonthCell or NextMonthCell, and the selected day gets a drawable over its cell.
 * Touches are hit-tested against the cells from the last draw and passed to CellTouchListener.
 */
package mlnx.com.zenberen.widget.dateview.calendar;

import android.annotation.SuppressLint;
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

public class CalendarView extends View {

    public static final int PREVIOUS_MONTH = -1;
    public static final int CURRENT_MONTH = 0;
    public static final int NEXT_MONTH = 1;
    private static final String TAG = CalendarView.class.getName();
    /**
     * Static, so every instance shares these sizes and each initResources call overwrites them.
     */
    private static float cellTextSize;
    private static float weekTextSize;
    private Context context;
    private MonthDisplayHelper monthHelper;
    /**
     * Six rows of seven cells. rowTops has 7 edges: the header bottom and then the bottom of each
     * row. columnLefts has 8 edges, the last being the right edge of the view.
     */
    private CalendarCell cells[][] = new CalendarCell[6][7];
    private int rowTops[] = new int[7];
    private int columnLefts[] = new int[8];
    private String[] weekNames;
    private Calendar today = null;
    private Calendar selectedDate;
    private Drawable selectDrawable = null;
    private CalendarCell selectedCell = null;
    private CellTouchListener cellTouchListener = null;
    private Set<Integer> markedDays;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initResources();
    }

    /**
     * The header band runs from y 0 to rowTops[0]. A new Paint is made on each draw, and each name
     * is centred the same way CalendarCell centres its number. weekNames needs at least seven
     * entries.
     */
    private void drawWeekHeader(Canvas canvas) {
        Rect r;
        Paint paint = new Paint();
        paint.setTextSize(weekTextSize);
        paint.setColor(0xff206d78);
        int xOffset;
        int yOffset;
        for (int i = 0; i < 7; i++) {
            r = new Rect(columnLefts[i], 0, columnLefts[i + 1], rowTops[0]);
            xOffset = (int) paint.measureText(weekNames[i]) / 2;
            yOffset = (int) (-paint.ascent() + paint.descent());
            yOffset /= 2;
            canvas.drawText(weekNames[i], r.centerX() - xOffset, r.centerY() + yOffset, paint);
        }
    }

    private void computeLayout() {
        // The header is 70% of a seventh of the height. Example at height 710: 710 / 7 = 101,
        // giving 70; rows are (710 - 70) / 6 = 106 tall, so the edges are 176, 282, 388, 494, 600,
        // and the last is forced to 710 to absorb the remainder.
        rowTops[0] = (int) ((getHeight() / 7) * 0.7);
        int aDayHeight = (getHeight() - rowTops[0]) / 6;
        for (int i = 1; i < rowTops.length; i++) {
            rowTops[i] = rowTops[i - 1] + aDayHeight;
            if (i == rowTops.length - 1) {
                rowTops[i] = getHeight();
            }
        }

        // Same remainder handling for columns: width 725 gives 103-pixel columns, and the last
        // edge becomes 725 instead of 721.
        int aDayWidth = getWidth() / 7;
        for (int i = 0; i < columnLefts.length; i++) {
            columnLefts[i] = aDayWidth * i;
            if (i == columnLefts.length - 1) {
                columnLefts[i] = getWidth();
            }
        }
    }

    /**
     * Chooses the shown month from selectedDate or, when it is null, from today. Runs from the
     * constructor, where selectedDate is still null, and again from setSelectCalendar. Also loads
     * the text sizes, the week names and the selection drawable.
     */
    private void initResources() {
        Resources resources = getResources();
        int year;
        int month;
        if (selectedDate == null) {
            today = Calendar.getInstance();
            year = today.get(Calendar.YEAR);
            month = today.get(Calendar.MONTH);
            monthHelper = new MonthDisplayHelper(year, month);
        } else {
            monthHelper = new MonthDisplayHelper(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH));
        }
        cellTextSize = resources.getDimension(R.dimen.cell_txt_size);
        weekTextSize = resources.getDimension(R.dimen.week_txt_size);

        weekNames = resources.getStringArray(R.array.week_arrays);
        selectDrawable = resources.getDrawable(R.drawable.calendar_select_bg);
    }

    /**
     * Two passes: first each grid slot is classified through MonthDisplayHelper, then a cell of
     * the matching class is created with its rectangle. Needs computeLayout to have run for the
     * current size.
     */
    private void buildCells() {
        class DayInfo {
            public int day;
            public int kind;

            public DayInfo(int day, int kind) {
                this.day = day;
                this.kind = kind;
            }

            public DayInfo(int day) {
                // The one-argument form means previous month, used only for row 0.
                this(day, CalendarView.PREVIOUS_MONTH);
            }
        }

        DayInfo dis[][] = new DayInfo[6][7];
        for (int i = 0; i < dis.length; i++) {
            int digitsForRow[] = monthHelper.getDigitsForRow(i);
            for (int j = 0; j < digitsForRow.length; j++) {
                if (monthHelper.isWithinCurrentMonth(i, j)) {
                    dis[i][j] = new DayInfo(digitsForRow[j], CalendarView.CURRENT_MONTH);
                } else {
                    // Out-of-month slots in the first row must come before the month; in any later
                    // row they come after it.
                    if (i == 0) {
                        dis[i][j] = new DayInfo(digitsForRow[j]);
                    } else {
                        dis[i][j] = new DayInfo(digitsForRow[j], CalendarView.NEXT_MONTH);
                    }
                }
            }
        }

        selectedCell = null;

        // Stays 0 unless the shown month is selectedDate's month; no day number is 0, so then no
        // cell is selected.
        int selectedDay = 0;
        if (this.selectedDate != null && this.monthHelper.getYear() == this.selectedDate.get(Calendar.YEAR) &&
                this.monthHelper.getMonth() == this.selectedDate.get(Calendar.MONTH)) {
            selectedDay = this.selectedDate.get(Calendar.DAY_OF_MONTH);
        }

        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                Rect rect = new Rect(columnLefts[j], rowTops[i], columnLefts[j + 1], rowTops[i + 1]);
                if (dis[i][j].kind == CURRENT_MONTH) {
                    cells[i][j] = new CalendarCell(dis[i][j].day, rect, cellTextSize);
                } else if (dis[i][j].kind == PREVIOUS_MONTH) {
                    cells[i][j] = new PreviousMonthCell(dis[i][j].day, rect, cellTextSize);
                } else {
                    cells[i][j] = new NextMonthCell(dis[i][j].day, rect, cellTextSize);
                }

                // Only current-month cells can be selected, so a grey day with the same number is
                // ignored; the drawable takes the rectangle of that cell.
                if (dis[i][j].day == selectedDay && dis[i][j].kind == CURRENT_MONTH) {
                    selectedCell = cells[i][j];
                    selectDrawable.setBounds(selectedCell.getBounds());
                }

                // Swaps in a marked cell after the selection check; selectedCell may keep the
                // replaced object, and only its bounds were used.
                if (dis[i][j].kind == CURRENT_MONTH && markedDays != null && markedDays.contains(dis[i][j].day)) {
                    cells[i][j] = new MarkedDayCell(dis[i][j].day, rect, cellTextSize);
                }
            }
        }
    }

    public void nextMonth() {
        // MonthNavigator may change the helper in place or return a new one, so its result is
        // always stored; the redraw rebuilds the cells.
        monthHelper = MonthNavigator.nextMonth(monthHelper);
        invalidate();
    }

    public void nextYear() {
        monthHelper = MonthNavigator.nextYear(monthHelper);
        invalidate();
    }

    public void previousMonth() {
        monthHelper = MonthNavigator.previousMonth(monthHelper);
        invalidate();
    }

    public void previousYear() {
        monthHelper = MonthNavigator.previousYear(monthHelper);
        invalidate();
    }

    public int getMonth() {
        return monthHelper.getMonth();
    }

    public int getYear() {
        return monthHelper.getYear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout must come before buildCells, since the cell rectangles read rowTops and
        // columnLefts.
        computeLayout();
        buildCells();
        drawWeekHeader(canvas);
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                cells[i][j].draw(canvas);
            }
        }

        // Drawn after the cells so it sits on top of the selected day's number.
        if (selectDrawable != null && selectedCell != null) {
            selectDrawable.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each delivered touch event whose point lies in a cell fires the listener, not only a
        // completed tap. Rect.contains excludes the right and bottom edges, so a shared edge
        // belongs to one cell, and points in the header hit none.
        if (cellTouchListener != null) {
            for (CalendarCell[] row : cells) {
                for (CalendarCell c : row) {
                    if (c.containsPoint((int) event.getX(), (int) event.getY())) {
                        cellTouchListener.onCellSelected(c);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnCellTouchListener(CellTouchListener c) {
        cellTouchListener = c;
    }

    /**
     * Keeps the caller's Calendar by reference; initResources then jumps the shown month to that
     * date's month, or to today's when it is null.
     */
    public void setSelectCalendar(Calendar date) {
        this.selectedDate = date;
        initResources();
        invalidate();
    }

    /**
     * Changes selectedDate itself and shows its month, moving on with it. No redraw is requested
     * here.
     */
    public void advanceSelectedDay() {
        // The helper must show selectedDate's month first, because nextDay checks the day against
        // the helper's number of days.
        showMonthOf(selectedDate);
        monthHelper = MonthNavigator.nextDay(selectedDate, monthHelper);
    }

    /**
     * Replaces the helper only when the year or month differs and requests no redraw itself.
     */
    public void showMonthOf(Calendar date) {
        if (date.get(Calendar.YEAR) != monthHelper.getYear() || date.get(Calendar.MONTH) != monthHelper.getMonth()) {
            monthHelper = new MonthDisplayHelper(date.get(Calendar.YEAR), date.get(Calendar.MONTH));
        }
    }

    /**
     * Marked days get a lighter bold colour and no underline.
     */
    public class MarkedDayCell extends CalendarCell {
        public MarkedDayCell(int day, Rect r, float textSize) {
            super(day, r, textSize);
            paint.setColor(0xff9ac6d3);
            paint.setFakeBoldText(true);
            paint.setUnderlineText(false);
        }
    }

    /**
     * Previous and next cells share one colour; their class alone tells CalendarDialog which month
     * a tapped grey day belongs to.
     */
    class PreviousMonthCell extends CalendarCell {
        public PreviousMonthCell(int day, Rect r, float textSize) {
            super(day, r, textSize);
            paint.setColor(0xff6399ab);
        }
    }

    class NextMonthCell extends CalendarCell {
        public NextMonthCell(int day, Rect r, float textSize) {
            super(day, r, textSize);
            paint.setColor(0xff6399ab);
        }
    }

    private class HighlightCell extends CalendarCell {
        public HighlightCell(int day, Rect r, float textSize, boolean fakeBold) {
            super(day, r, textSize, fakeBold);
            paint.setColor(0xff1b6a70);
        }
    }
}
