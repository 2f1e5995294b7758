/*
 * Drives up to five WheelView columns found in a supplied root view and mirrors the selection as
 * text into a TextView. One of the init methods stores the target TextView and calls setupWheels.
 * setupWheels fetches the wheels by id, shows or hides the date and time columns, and fills each
 * wheel with a numeric adapter. It registers this object on each configured wheel, so a change
 * there rewrites the text through getSelectedText. Two extra listeners replace the day adapter
 * when the year or month moves, so the day count follows the month and leap year, and the year
 * range lives in static fields shared by all instances.
 */
package mlnx.com.zenberen.widget.dateview.wheelview;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import mlnx.com.zenberen.R;

public class DateTimePicker implements OnWheelChangedListener {
    private boolean showTime;
    private boolean showDate;
    private View rootView;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Set this before setupWheels, because the wheel text size there is three times spacing/100
     * with integer division: 0 gives size 0 and 250 gives 6.
     */
    public int spacing;
    private TextView resultView;


    /**
     * The year bounds are static, so they apply to every picker. Set them before setupWheels,
     * since both the year adapter and the index-to-year offset (index + minYear) in the listeners
     * and getSelectedText read them.
     */
    private static int minYear = 1910;
    private static int maxYear = 2100;


    public DateTimePicker(View rootView){
        this.rootView = rootView;
        showDate = true;
        showTime = true;
        setRootView(rootView);
    }

    public static int getMaxYear() {
        return maxYear;
    }

    public static int getMinYear() {
        return minYear;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public static void setMaxYear(int maxYear) {
        DateTimePicker.maxYear = maxYear;
    }


    public static void setMinYear(int minYear) {
        DateTimePicker.minYear = minYear;
    }

    /**
     * Passes zeros for the date parts; whether the date wheels are hidden depends only on the
     * showDate flag chosen at construction.
     */
    public void initTime(TextView textView, int hour, int minute){
        this.resultView = textView;
        setupWheels(0, 0, 0, hour, minute);
    }

    /**
     * month is a zero-based index (0 for January) and day is one-based, because setupWheels calls
     * setCurrentItem(month) and setCurrentItem(day - 1).
     */
    public void initDate(TextView textView, int year, int month, int day){
        this.resultView = textView;
        setupWheels(year, month, day, 0, 0);
    }

    /**
     * Use this constructor to hide the date or time columns; the one-argument constructor shows
     * both.
     */
    public DateTimePicker(View rootView, boolean showDate, boolean showTime){
        this.rootView = rootView;
        this.showDate = showDate;
        this.showTime = showTime;
        setRootView(rootView);
    }

    public void initDateTime(TextView textView, int year, int month, int day,
                             int hour, int minute){
        this.resultView = textView;
        setupWheels(year, month, day, hour, minute);
    }

    /**
     * The year wheel index is the year minus minYear, so 2017 with minYear 1910 becomes item 107.
     * resultView should already be set, since this object is registered as a change listener and
     * writes to it.
     */
    public void setupWheels(int a_year, int a_month, int a_day, int a_hour, int a_minute){
        String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = new String[]{"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        // The date wheels are fetched and given adapters even when hidden; only their visibility
        // depends on showDate.
        if (showDate) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
        }else {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
        }
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(a_year-minYear);//初始化时间
        yearWheel.addChangingListener(this);
        //添加"月"监听
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(a_month);
        monthWheel.addChangingListener(this);

        //添加"日"监听
        dayWheel.setCyclic(true);
        //判断大小月及是否闰年,用来确定"日"的数据
        int n = a_month + 1;
        // n turns the zero-based month into 1 to 12, and anything outside both lists is February.
        // February then gets 29 or 28 days by the Gregorian rule: 2000 and 2024 give 29, 1900
        // gives 28.
        if (list_big.contains(String.valueOf(n))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(n))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {// 闰年
            if (((a_year % 4 == 0) && (a_year % 100 != 0)) || (a_year % 400 == 0))
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        // The day is one-based, so day 15 becomes item 14.
        dayWheel.setCurrentItem(a_day - 1);
        dayWheel.addChangingListener(this);

        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.min);
        // The time wheels get adapters and listeners only when shown, but their textSize is still
        // assigned below either way.
        if (showTime) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setLabel("时");
            hourWheel.setCurrentItem(a_hour);//初始化时间
            hourWheel.addChangingListener(this);

            //添加"分"监听
            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
            minuteWheel.setCyclic(true);
            minuteWheel.setLabel("分");
            minuteWheel.setCurrentItem(a_minute);
            minuteWheel.addChangingListener(this);
        } else {
            //设置控件不可见
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }


        //添加联动监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int
                    newValue) {

                // newValue is the new year index, so adding minYear gives the calendar year, while
                // the month comes from the month wheel's current item.
                int year_num = newValue + minYear;
                if (list_big.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((year_num % 4 == 0) && (year_num % 100 != 0)) || (year_num % 400 == 0))
                        dayWheel.setAdapter(new
                                NumericWheelAdapter(1, 29));
                    else
                        dayWheel.setAdapter(new
                                NumericWheelAdapter(1, 28));
                }
            }
        };
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int
                    newValue) {
                // Here the month is the changed value and the year is read from the year wheel.
                int month_num = newValue + 1;
                //判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0)
                        dayWheel.setAdapter(new
                                NumericWheelAdapter(1, 29));
                    else
                        dayWheel.setAdapter(new
                                NumericWheelAdapter(1, 28));
                }

            }

        };
        // Year and month now each carry two listeners: this object, which refreshes the text, and
        // the linkage listener that swaps the day adapter.
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);

        /*
      设置wheel参数
     */
        int scale = 0;
        if(showTime){
             scale = spacing/100;
        }else {
            scale = spacing/100;
        }

        // Example: spacing 500 gives scale 5 and text size 15 for every wheel.
        int textSizeUnit = 3 * scale;
        int textSizeHourorMin = scale * 3;

        dayWheel.textSize = textSizeUnit;
        monthWheel.textSize = textSizeUnit;
        yearWheel.textSize = textSizeUnit;

        hourWheel.textSize = textSizeHourorMin;
        minuteWheel.textSize = textSizeHourorMin;
    }


    /**
     * Builds the text from wheel indices: year is index + minYear, month and day are index + 1,
     * and hour and minute are the index itself. With minYear 1910 and indices 107, 0, 4, 9, 30 it
     * returns 2017-01-05 09:30. Date only gives 2017-01-05, time only gives 09:30, and neither
     * gives an empty string.
     */
    public String getSelectedText() {
        StringBuffer sb = new StringBuffer();
        if(showDate){
            if (!showTime){
                //日期不显示时间
                sb.append((yearWheel.getCurrentItem() + minYear)).append("-")
                        .append(padTwoDigits(monthWheel.getCurrentItem() + 1))
                        .append("-")
                        .append(padTwoDigits(dayWheel.getCurrentItem() + 1));
            }else {
                //日期显示时间
                sb.append((yearWheel.getCurrentItem() + minYear)).append("-")
                        .append(padTwoDigits(monthWheel.getCurrentItem() + 1))
                        .append("-")
                        .append(padTwoDigits(dayWheel.getCurrentItem() + 1))
                        .append(" ")
                        .append(padTwoDigits(hourWheel.getCurrentItem()))
                        .append(":")
                        .append(padTwoDigits(minuteWheel.getCurrentItem()));
            }
        }else {
            //无日期选项
            if(!showTime){
                //无日期选择和时间选择时输出空字符串
                sb.append("");
            }else {
                //有时间无日期
                sb.append(padTwoDigits(hourWheel.getCurrentItem()))
                        .append(":")
                        .append(padTwoDigits(minuteWheel.getCurrentItem()));
            }
        }

        return sb.toString();
    }

    /**
     * Prefixes a zero for values under 10, so 5 becomes 05 and 12 stays 12.
     */
    private static String padTwoDigits(int value) {
        String text;
        if(value < 10){
            text = "0" + value;
        }else {
            text = "" + value;
        }
        return text;
    }


    /**
     * Called for every wheel this object was registered on. resultView is set only by the init
     * methods, so one of them must run before any wheel moves.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        resultView.setText(getSelectedText());
    }
}
