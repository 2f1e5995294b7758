/*
 * Drives date, time and duration pickers by setting wheel positions in an inflated wheel layout,
 * then checks the text or minute totals they produce. wheels() inflates a new copy and stores it
 * in root, so wheel(id) searches the layout inflated last. Each picker must therefore be built on
 * wheels() before its wheels are looked up.
 */
package mlnx.com.zenberen.widget.dateview.wheelview;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.R;

@RunWith(RobolectricTestRunner.class)
public class WheelPickersTest {
    private View root;
    private final TextView text = new TextView(RuntimeEnvironment.getApplication());
    private final List<Integer> sent = new ArrayList<>();

    /** A caller's own copy of the shared wheel layout. */
    private View wheels() {
        root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_mlnx_wheel_picker, null);
        return root;
    }

    private WheelView wheel(int id) {
        return root.findViewById(id);
    }

    @Test
    public void dayCountFollowsMonthAndLeapYear() {
        // The month argument is 0-based, so the start is 31 January 2024. Month item 1 is
        // February, which cuts the day to 29 in leap 2024. The year item is the year minus 1910,
        // and 2023 cuts the day to 28.
        new mlnx.com.zenberen.dateview.wheelview.DateTimePicker(wheels(), true, false).initDate(text, 2024, 0, 31);
        wheel(R.id.month).setCurrentItem(1);
        assertEquals("2024-02-29", text.getText().toString());
        wheel(R.id.year).setCurrentItem(2023 - 1910);
        assertEquals("2023-02-28", text.getText().toString());
        // Item 28 is past February 2023's 28 items (0 to 27), and the text then shows day 01.
        wheel(R.id.day).setCurrentItem(28);
        assertEquals("2023-02-01", text.getText().toString());
    }

    @Test
    public void dateTimePickerWritesEveryChange() {
        // Month 1 is February, so the start is 29 February 2000 23:59. Minute item 60 is past 0 to
        // 59 and shows as 00. Year 2100 is not a leap year, so the day becomes 28.
        new DateTimePicker(wheels()).initDateTime(text, 2000, 1, 29, 23, 59);
        wheel(R.id.min).setCurrentItem(60);
        assertEquals("2000-02-29 23:00", text.getText().toString());
        wheel(R.id.year).setCurrentItem(2100 - 1910);
        assertEquals("2100-02-28 23:00", text.getText().toString());
    }

    @Test
    public void durationPickersSendTotalMinutesOfAtLeastTen() {
        mlnx.com.zenberen.dateview.wheelview.TimePicker picker = new mlnx.com.zenberen.dateview.wheelview.TimePicker(wheels());
        picker.initWheels();
        picker.setListener(b -> sent.add(b.getInt("modelTime")));
        // The first two expected values fit items counting minutes: 0 h 5 min is raised to the
        // floor of 10, and 2 h 5 min gives 125.
        wheel(R.id.min).setCurrentItem(5);
        wheel(R.id.hour).setCurrentItem(2);

        // A second picker on a fresh layout shares sent, so its value comes after the first
        // picker's two.
        TimePicker other = new TimePicker(wheels());
        other.setupTimeWheels();
        other.setListener(b -> sent.add(b.getInt("modelTime")));
        wheel(R.id.hour).setCurrentItem(-1);
        assertEquals("[10, 125, 250]", sent.toString());
    }
}
