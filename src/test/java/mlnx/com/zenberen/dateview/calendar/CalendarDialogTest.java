/*
 * Drives two calendar dialogs, the one in this package and the same-named one in the widget
 * package, under Robolectric. Each dialog test shows a dialog for a TextView, taps day cells by
 * sending a touch at a computed pixel position, and checks the written text, the listener's values
 * and the latest toast. The tap helpers act on the most recently shown dialog, so a dialog must be
 * shown before they are called. The last two tests step the selected day on the calendar views and
 * on MonthNavigator without any dialog.
 */
package mlnx.com.zenberen.dateview.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.MonthDisplayHelper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenberen.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Consumer;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.widget.dateview.calendar.MonthNavigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class CalendarDialogTest {
    /**
     * Built and set up so the dialogs and the target view have a real activity context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TextView target = new TextView(activity);
    /**
     * Collects each "selectDate" string from the listener bundles in call order, so the assertions
     * check both how many picks were made and their values.
     */
    private final List<String> picked = new ArrayList<>();

    /** Draws the shown dialog's 700x700 calendar and touches the given day of the shown month. */
    private Dialog tap(int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rebuilds the shown month from the dialog's labels; the month label is 1-based, so "3"
        // becomes Calendar month 2. MonthDisplayHelper's row and column use its default week,
        // which starts on Sunday.
        MonthDisplayHelper shown = new MonthDisplayHelper(
                Integer.parseInt(((TextView) dialog.findViewById(R.id.year)).getText().toString()),
                Integer.parseInt(((TextView) dialog.findViewById(R.id.month)).getText().toString()) - 1);
        return tapCell(shown.getRowOf(day), shown.getColumnOf(day));
    }

    /** Draws the shown dialog's 700x700 calendar and touches the cell in the given grid place. */
    private Dialog tapCell(int row, int column) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View calendar = dialog.findViewById(R.id.calendarView);
        calendar.layout(0, 0, 700, 700);
        // Layout and one draw happen before the touch. The touch lands on the cell's centre: for
        // row 1, column 3, x = 100*3+50 = 350 and y = 70+105*1+50 = 225.
        calendar.draw(new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888)));
        // header row 70 px, week rows 105 px, columns 100 px
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                100 * column + 50, 70 + 105 * row + 50, 0));
        return dialog;
    }

    @Test
    public void pickInsideTheLimitIsWrittenOutsideIsToasted() {
        // Calendar months are 0-based, so the selection is 10 March 2020 and the limit is 15
        // March.
        CalendarDialog calendar = new CalendarDialog(activity, new GregorianCalendar(2020, 2, 10),
                new GregorianCalendar(2020, 2, 15), true, false);
        calendar.setListener(b -> picked.add(b.getString("selectDate")));
        calendar.show(target);

        // Day 20 is past the limit, so the dialog stays open, a toast appears and nothing is
        // picked. Day 5 is accepted, closes the dialog and is written as yyyy-MM-dd.
        assertTrue(tap(20).isShowing());
        assertEquals("起始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(tap(5).isShowing());
        assertEquals("2020-03-05", target.getText().toString());
        assertEquals("[2020-03-05]", picked.toString());
    }

    @Test
    public void bottomDialogRefusesLaterDaysAndPagesMonths() {
        // The full name selects the widget package's class over this package's CalendarDialog.
        mlnx.com.zenberen.widget.dateview.calendar.CalendarDialog calendar =
                new mlnx.com.zenberen.widget.dateview.calendar.CalendarDialog(activity, Calendar.getInstance(), true);
        calendar.setListener(b -> picked.add(b.getString("selectDate")));
        calendar.show(target);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dialog.getWindow().getAttributes().gravity);

        // The next month lies after today, so its day 1 is refused with a toast. Two pages back
        // reach last month, where day 1 is accepted.
        dialog.findViewById(R.id.nextMonth).performClick();
        assertTrue(tap(1).isShowing());
        assertEquals("不能超过当前时间", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.preMonth).performClick();
        dialog.findViewById(R.id.preMonth).performClick();
        assertFalse(tap(1).isShowing());
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // %< reuses lastMonth for the month field, so the result is last month's year and month
        // with day 01.
        String expected = String.format("%tY-%<tm-01", lastMonth);
        assertEquals(expected, target.getText().toString());
        assertEquals("[" + expected + "]", picked.toString());
    }

    @Test
    public void greyDayIsPickedInItsOwnMonth() {
        CalendarDialog first = new CalendarDialog(activity, new GregorianCalendar(2020, 3, 10));
        mlnx.com.zenberen.widget.dateview.calendar.CalendarDialog second =
                new mlnx.com.zenberen.widget.dateview.calendar.CalendarDialog(activity, new GregorianCalendar(2020, 3, 10));
        // The same greyed-cell check runs on both dialog classes, sharing target.
        for (Consumer<TextView> show : Arrays.<Consumer<TextView>>asList(first::show, second::show)) {
            show.accept(target);
            // April 2020 begins on a Wednesday: the first row starts with 29, 30, 31 March
            assertFalse(tapCell(0, 2).isShowing());
            assertEquals("2020-03-31", target.getText().toString());
        }
    }

    @Test
    public void advancingTheSelectionAfterBrowsingStaysInItsMonth() {
        Calendar day = new GregorianCalendar(2020, 0, 30);
        mlnx.com.zenberen.widget.dateview.calendar.CalendarView view =
                new mlnx.com.zenberen.widget.dateview.calendar.CalendarView(activity);
        view.setSelectCalendar(day);
        // Both views change the passed Calendar in place. The widget view advances to 31 January
        // and stays on month 0. The older view then goes from 31 January to 1 February and shows
        // month 1.
        view.nextMonth();
        view.advanceSelectedDay();
        assertEquals(new GregorianCalendar(2020, 0, 31), day);
        assertEquals(0, view.getMonth());

        CalendarView old = new CalendarView(activity);
        old.setSelectCalendar(day);
        old.nextMonth();
        old.nextDay();
        assertEquals(new GregorianCalendar(2020, 1, 1), day);
        assertEquals(1, old.getMonth());
    }

    @Test
    public void previousDayOfJanuaryFirstIsLastDecember() {
        Calendar day = new GregorianCalendar(2020, 0, 1);
        // previousDay moves day back and returns a helper for its new month; from 1 January 2020
        // that is December (11) of 2019.
        MonthDisplayHelper helper = MonthNavigator.previousDay(day, new MonthDisplayHelper(2020, 0));
        assertEquals(2019, helper.getYear());
        assertEquals(11, helper.getMonth());
        assertEquals(new GregorianCalendar(2019, 11, 31), day);
    }
}
