/*
 * Builds a year, month, day, hour and minute wheel picker inside a given layout and mirrors the
 * selection into a TextView as formatted text. One of the init methods stores the target TextView
 * and calls setupWheels. setupWheels looks up the five wheels by id, shows or hides the date and
 * time groups, sets ranges, labels and starting positions, and registers listeners. This object
 * listens to each configured wheel and rewrites the TextView through getSelectedDateTime on every
 * change. Two extra listeners on the year and month wheels rebuild the day wheel's range for month
 * length and leap years.
 */
package mlnx.com.zenberen.dateview.wheelview;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.widget.dateview.wheelview.NumericWheelAdapter;
import mlnx.com.zenberen.widget.dateview.wheelview.OnWheelChangedListener;
import mlnx.com.zenberen.widget.dateview.wheelview.WheelView;

public class DateTimePicker implements OnWheelChangedListener {
    private View view;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Chooses whether the date wheels are shown and whether getSelectedDateTime includes the date
     * part.
     */
    private boolean showDate;
    /**
     * Same for the hour and minute wheels and the time part; when false, those wheels get no
     * adapter or listener in setupWheels.
     */
    private boolean showTime;
    private TextView textView;
    /**
     * Base for the wheels' font size: setupWheels divides it by 100 with integer division and
     * multiplies by 3, so 1000 gives 30 and anything under 100 gives 0. It must be set before
     * setupWheels runs.
     */
    public int textSize;

    /**
     * Static and shared by all pickers: a year wheel index plus this value is the year, both when
     * setupWheels positions the wheel and whenever the selection is read back. With the default
     * 1910, the year 2024 is index 114.
     */
    private static  int minYear = 1910;
    private static  int maxYear = 2100;

    public DateTimePicker(View view){
        this.view = view;
        this.showDate = true;
        this.showTime = true;
        setView(view);
    }

    public DateTimePicker(View view,boolean showDate,boolean showTime){
        this.view = view;
        this.showDate = showDate;
        this.showTime = showTime;
        setView(view);
    }

    public static int getMaxYear() {
        return maxYear;
    }

    public static int getMinYear() {
        return minYear;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static void setMaxYear(int maxYear) {
        DateTimePicker.maxYear = maxYear;
    }

    public static void setMinYear(int minYear) {
        DateTimePicker.minYear = minYear;
    }

    /**
     * Zeros go in for year, month and day, so the date wheels are still given adapters and
     * positions built from them even when they are hidden.
     */
    public void initTime(TextView tv, int hour, int minute){
        this.textView = tv;
        setupWheels(0,0,0,hour,minute);
    }

    /**
     * Month is zero-based (0 is January) while day is one-based, matching how setupWheels
     * positions the month and day wheels.
     */
    public void initDate(TextView tv,int year, int month, int day){
        this.textView = tv;
        setupWheels(year,month,day,0,0);
    }

    public void initDateTime(TextView tv,int year, int month, int day, int hour, int minute){
        this.textView = tv;
        setupWheels(year,month,day,hour,minute);
    }


    /**
     * The view must contain wheels with the ids year, month, day, hour and min. For example, year
     * 2024, month 1, day 29 selects February with a 29-day wheel at index 28.
     */
    public void setupWheels(int year, int month, int day, int hour, int minute){
        // Months with 31 and 30 days, as one-based month numbers in text; a month in neither list
        // is February.
        String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
        String[] months_little = { "4", "6", "9", "11" };
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        yearWheel = (WheelView) view.findViewById(R.id.year);
        monthWheel = (WheelView) view.findViewById(R.id.month);
        dayWheel = (WheelView) view.findViewById(R.id.day);

        if(showDate){
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
        }else{
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
        }

        // Covers minYear to maxYear inclusive, so the current item is the year minus minYear.
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(year -minYear);
        yearWheel.addChangingListener(this);

        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        // The month wheel starts at 1, so the zero-based month argument is its item index
        // directly.
        monthWheel.setCurrentItem(month);
        monthWheel.addChangingListener(this);

        dayWheel.setCyclic(true);
        // Converts to the one-based month for the list lookup; month 1 becomes 2, is in neither
        // list, and falls through to the leap-year test.
        int datenum = month + 1;
        if (list_big.contains(String.valueOf(datenum))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(datenum))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        // The day wheel starts at 1, hence day minus one.
        dayWheel.setCurrentItem(day-1);
        dayWheel.addChangingListener(this);

        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.min);

        // Hour and minute wheels get adapters and listeners only when shown, whereas the date
        // wheels are configured in both cases.
        if(showTime){
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);

            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setLabel("时");
            hourWheel.setCurrentItem(hour);
            hourWheel.addChangingListener(this);

            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
            minuteWheel.setCyclic(true);
            minuteWheel.setLabel("分");
            minuteWheel.setCurrentItem(minute);
            minuteWheel.addChangingListener(this);
        }else{
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }

        // Rebuilds the day range when the year changes, reading the month from the month wheel;
        // only February depends on the year, so moving to 1900 gives 28 days and moving to 2000
        // gives 29.
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + minYear;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big
                        .contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(monthWheel
                        .getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0)
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };

        // Rebuilds the day range when the month changes, taking the year from the year wheel index
        // plus minYear.
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel
                            .getCurrentItem() + minYear) % 100 != 0)
                            || (yearWheel.getCurrentItem() + minYear) % 400 == 0)
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);

        // 根据 textSize 计算选择器字体的大小
        int textSize = 0;
        if(showTime){
            textSize = this.textSize/100;
        }else{
            textSize = this.textSize/100;
        }
        // Every wheel, visible or not, gets three times the scaled value.
        dayWheel.textSize = textSize * 3;
        monthWheel.textSize = textSize * 3;
        yearWheel.textSize = textSize * 3;

        hourWheel.textSize = textSize * 3;
        minuteWheel.textSize = textSize * 3;
    }

    /**
     * Year is index plus minYear, month and day are index plus one, and hour and minute are the
     * index itself; all but the year are padded to two digits. Indexes 114, 2, 4, 9, 5 give
     * "2024-03-05 09:05", with showDate false only "09:05", and with neither shown an empty
     * string.
     */
    public String getSelectedDateTime(){
        StringBuffer sb = new StringBuffer();
        if(showDate){
            if(!showTime){
                sb.append((yearWheel.getCurrentItem() + minYear)).append("-")
                        .append(padTwoDigits(monthWheel.getCurrentItem() + 1)).append("-")
                        .append(padTwoDigits(dayWheel.getCurrentItem() + 1));
            }else{
                sb.append((yearWheel.getCurrentItem() + minYear)).append("-")
                        .append(padTwoDigits(monthWheel.getCurrentItem() + 1)).append("-")
                        .append(padTwoDigits(dayWheel.getCurrentItem() + 1)).append(" ")
                        .append(padTwoDigits(hourWheel.getCurrentItem())).append(":")
                        .append(padTwoDigits(minuteWheel.getCurrentItem()));
            }
        }else{
            if(!showTime){
                sb.append("");
            }else{
                sb.append(padTwoDigits(hourWheel.getCurrentItem()))
                        .append(":").append(padTwoDigits(minuteWheel.getCurrentItem()));
            }
        }
        return sb.toString();
    }

    /**
     * Prefixes a zero below 10: 7 gives "07", while 12 stays "12".
     */
    private static String padTwoDigits(int i) {
        String fDigits = "";
        if (i < 10)
            fDigits = "0";
        fDigits += i;
        return fDigits;
    }

    /**
     * Runs for any configured wheel; textView must already be set by one of the init methods
     * before the first change.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        textView.setText(getSelectedDateTime());
    }
}
