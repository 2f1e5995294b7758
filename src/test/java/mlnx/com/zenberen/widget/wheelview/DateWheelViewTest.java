/*
 * Moves wheel views with synthetic touch sequences and runs the main looper forward so their
 * scrolling settles, then checks the chosen items. One test drives a whole DateWheelView to a
 * date. The other checks a bare WheelView with an even show size: a tap with no data, drags past
 * both ends, and a measured height that stays the same under different height specs.
 */
package mlnx.com.zenberen.widget.wheelview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import mlnx.com.zenberen.R;

@RunWith(RobolectricTestRunner.class)
public class DateWheelViewTest {

    /** Sends a touch at (50, y) at the given time to the wheel. */
    private static void touch(View wheel, int action, long time, float y) {
        // The event times set the speed between touches: gaps of 1000 ms make a slow drag, and
        // gaps of 10 ms a fast one.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 50, y, 0));
    }

    @Test
    public void wheelsDragAndFlingToTheChosenMoment() {
        // The setters return the view for chaining. refreshWheels runs before measuring, and the
        // measured heights scale the drags below.
        DateWheelView view = new DateWheelView(RuntimeEnvironment.getApplication()).setStartYear(2020).setShowSecond(false);
        view.refreshWheels();
        int at = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        view.measure(at, at);
        WheelView month = view.findViewById(R.id.month);
        WheelView day = view.findViewById(R.id.day);
        List<String> reported = new ArrayList<>();
        // Only the day wheel reports, so the month drag adds nothing to reported.
        day.setWheelChoseChangeLis(reported::add);

        // drag one row up, let go slowly: February
        touch(month, MotionEvent.ACTION_DOWN, 0, 500);
        // A third of the measured height, moved over a full second, counts as one row, and the
        // slow release lands on the next month.
        touch(month, MotionEvent.ACTION_MOVE, 1000, 500 - month.getMeasuredHeight() / 3f);
        touch(month, MotionEvent.ACTION_UP, 2000, 500 - month.getMeasuredHeight() / 3f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // fling the days up to the last one of February 2020
        for (int i = 0; i < 4; i++) {
            // Four events 10 ms apart, 100 px each: DOWN at y 500, MOVEs at 400 and 300, and UP at
            // 200.
            touch(day, i == 0 ? MotionEvent.ACTION_DOWN : i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 10 * i, 500 - 100 * i);
        }
        // Three seconds of looper time let the fling finish, after which the day wheel reports
        // once, with 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("[29]", reported.toString());
        Calendar chosen = view.getChoseCalendar();
        // %tF %<tR formats as yyyy-MM-dd HH:mm, and the untouched hour and minute stay at 00:00.
        assertEquals("2020-02-29 00:00", String.format("%tF %<tR", chosen));
        // Setting recircle on the DateWheelView reaches its hour wheel.
        view.setRecircle(true);
        assertTrue(((WheelView) view.findViewById(R.id.hour)).isRecircle());
    }

    @Test
    public void evenWheelReachesBothEndsAndKeepsItsHeightInAScroller() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        List<String> reported = new ArrayList<>();
        wheel.setWheelChoseChangeLis(reported::add);
        // a tap before any data is there
        touch(wheel, MotionEvent.ACTION_DOWN, 0, 500);
        touch(wheel, MotionEvent.ACTION_UP, 1000, 500);
        // With no data the tap must report nothing, which the final two-item list confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Five items with an even show size of 4.
        wheel.setShowSize(4);
        wheel.setDatas(Arrays.asList("a", "b", "c", "d", "e"));
        wheel.refresh();
        // a slow drag far down, then far up
        for (float to : new float[] {5000, -5000}) {
            touch(wheel, MotionEvent.ACTION_DOWN, 0, 500);
            // Each drag moves 4500 px in a second, far beyond five rows. The wheel stops at an
            // end: the drag down gives the first item "a", and the drag up gives the last item
            // "e".
            touch(wheel, MotionEvent.ACTION_MOVE, 1000, to);
            touch(wheel, MotionEvent.ACTION_UP, 2000, to);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("[a, e]", reported.toString());

        int atMost = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        // The height under a large AT_MOST bound is the reference. UNSPECIFIED height, as inside a
        // scroller, must give the same height with either width mode.
        wheel.measure(atMost, View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        int height = wheel.getMeasuredHeight();
        wheel.measure(atMost, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(height, wheel.getMeasuredHeight());
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(height, wheel.getMeasuredHeight());
    }
}
