/*
 * A FrameLayout that inflates a layout holding six wheels (year, month, day, hour, minute and
 * second) and fills them with string lists. The chainable setters only store flags. refreshWheels
 * turns those flags into visibility, units and data, and the constructors run it once with
 * defaults: every wheel shown, units on, years from 2017. Picking a year or month updates
 * selectedYear or the zero-based selectedMonth and then rebuilds the day list from the Calendar
 * month length. getChoseCalendar reads the chosen strings back into a Calendar.
 */
package mlnx.com.zenberen.widget.wheelview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.Utils.Logger;

public class DateWheelView extends FrameLayout {
    private boolean reverseOrderYear;
    WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel;

    private boolean showUnit;
    private boolean showYear;
    private boolean showMonth;
    private boolean showDay;
    private boolean showHour;
    private boolean showMinute;
    private boolean showSecond;
    private int startYear;
    /**
     * Null means unset; refreshWheels replaces it with 100, giving 101 years counted from
     * startYear.
     */
    private Integer intervalYear;
    private int selectedYear;
    /**
     * Zero-based like Calendar.MONTH, so the wheel entry 3 is stored as 2.
     */
    private int selectedMonth;

    public DateWheelView(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public DateWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public DateWheelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_mlnx_date_chose, this);
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.minute);
        secondWheel = findViewById(R.id.second);

        // Keeps the day list in step with the year, so February gets 29 entries in leap years.
        yearWheel.setWheelChoseChangeLis(new OnWheelChoseChangeListener() {
            @Override
            public void onChoseChanged(String newSel) {
                selectedYear = Integer.valueOf(newSel);
                updateDayWheel();
            }
        });
        monthWheel.setWheelChoseChangeLis(new OnWheelChoseChangeListener() {
            @Override
            public void onChoseChanged(String newSel) {
                selectedMonth = Integer.valueOf(newSel) - 1;
                updateDayWheel();
            }
        });



        // The defaults are assigned after the listeners and before the first refreshWheels, which
        // reads them.
        showUnit = true;
        startYear = 2017;
        selectedYear = startYear;
        selectedMonth = 0;
        showYear = true;
        showMonth = true;
        showDay = true;
        showHour = true;
        showMinute = true;
        showSecond = true;
        refreshWheels();
    }

    /**
     * The setters do not redraw, so call this after changing flags or the year range. Each visible
     * wheel shows three rows and gets a new data list. Hour, minute and second use two digits (9
     * becomes 09), while year, month and day do not.
     */
    public void refreshWheels() {
        if (showYear) {
            yearWheel.setVisibility(View.VISIBLE);
            if (showUnit) {
                yearWheel.setUnit("年");
            } else {
                yearWheel.setUnit(null);
            }
            yearWheel.setShowSize(3);
            List<String> data = new ArrayList<>();
            if (intervalYear == null) {
                intervalYear = 100;
            }
            // Example with startYear 2017 and interval 100: the forward order lists 2017 up to
            // 2117, and the reversed order lists 2017 down to 1917. Both include the start year.
            if (isReverseOrderYear()) {
                for (int i = startYear; i >= startYear - intervalYear; i--) {
                    data.add(i + "");
                }
            } else {
                for (int i = startYear; i <= startYear + intervalYear; i++) {
                    data.add(i + "");
                }
            }

            yearWheel.setDatas(data);
            yearWheel.refresh();
        } else {
            yearWheel.setVisibility(View.GONE);
        }

        if (showMonth) {
            monthWheel.setVisibility(View.VISIBLE);
            if (showUnit) {
                monthWheel.setUnit("月");
            } else {
                monthWheel.setUnit(null);
            }
            monthWheel.setShowSize(3);
            List<String> data = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                data.add(i + "");
            }
            monthWheel.setDatas(data);
            monthWheel.refresh();
        } else {
            monthWheel.setVisibility(View.GONE);
        }

        // The day wheel is rebuilt from selectedYear and selectedMonth as currently stored, so the
        // month wheel's new list does not change them.
        updateDayWheel();

        if (showHour) {
            hourWheel.setVisibility(View.VISIBLE);
            if (showUnit) {
                hourWheel.setUnit("时");
            } else {
                hourWheel.setUnit(null);
            }
            hourWheel.setShowSize(3);
            List<String> data = new ArrayList<>();
            for (int i = 0; i <= 23; i++) {
                data.add(String.format("%02d", i));
            }
            hourWheel.setDatas(data);
            hourWheel.refresh();
        } else {
            hourWheel.setVisibility(View.GONE);
        }

        if (showMinute) {
            minuteWheel.setVisibility(View.VISIBLE);
            if (showUnit) {
                minuteWheel.setUnit("分");
            } else {
                minuteWheel.setUnit(null);
            }
            minuteWheel.setShowSize(3);
            List<String> data = new ArrayList<>();
            for (int i = 0; i <= 59; i++) {
                data.add(String.format("%02d", i));
            }
            minuteWheel.setDatas(data);
            minuteWheel.refresh();
        } else {
            minuteWheel.setVisibility(View.GONE);
        }

        if (showSecond) {
            secondWheel.setVisibility(View.VISIBLE);
            if (showUnit) {
                secondWheel.setUnit("秒");
            } else {
                secondWheel.setUnit(null);
            }
            secondWheel.setShowSize(3);
            List<String> data = new ArrayList<>();
            for (int i = 0; i <= 59; i++) {
                data.add(String.format("%02d", i));
            }
            secondWheel.setDatas(data);
            secondWheel.refresh();
        } else {
            secondWheel.setVisibility(View.GONE);
        }
    }

    /**
     * 根据月份决定日展示
     */
    private void updateDayWheel() {
        if (showDay) {
            dayWheel.setVisibility(View.VISIBLE);
            if (showUnit) {
                dayWheel.setUnit("日");
            } else {
                dayWheel.setUnit(null);
            }
            dayWheel.setShowSize(3);
            List<String> data = new ArrayList<>();
            // The list length comes from getDayOfMonth, for example 30 entries for April, and 28
            // or 29 for February.
            for (int i = 1; i <= getDayOfMonth(); i++) {
                data.add(i + "");
            }
            Logger.debug("getDayOfMonth():" + getDayOfMonth());
            dayWheel.setDatas(data);
            dayWheel.refresh();
        } else {
            dayWheel.setVisibility(View.GONE);
        }
    }

    /**
     * 根据月 年 获取天数
     *
     * @return
     */
    private int getDayOfMonth() {
        // Only year, day and month are overwritten here, so the result depends on selectedYear and
        // selectedMonth alone: 2020 with month 1 gives 29.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, selectedYear);
        // Day 1, so that today's day number (e.g. the 31st) can't roll a shorter month over into
        // the next one before getActualMaximum reads it.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.MONTH, selectedMonth);
        return date.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public DateWheelView setShowYear(boolean showYear) {
        this.showYear = showYear;
        return this;
    }


    public DateWheelView setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
        return this;
    }

    public DateWheelView setShowDay(boolean showDay) {
        this.showDay = showDay;
        return this;
    }


    public DateWheelView setShowHour(boolean showHour) {
        this.showHour = showHour;
        return this;
    }

    public DateWheelView setShowMinute(boolean showMinute) {
        this.showMinute = showMinute;
        return this;
    }

    public DateWheelView setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
        return this;
    }

    public DateWheelView setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
        return this;
    }

    /**
     * Also resets selectedYear, so the next refreshWheels sizes the day list for the first listed
     * year.
     */
    public DateWheelView setStartYear(int startYear) {
        this.startYear = startYear;
        this.selectedYear = startYear;
        return this;
    }

    /**
     * 获取选择的时间
     *
     * @return
     */
    public Calendar getChoseCalendar() {
        // Starts from the current moment, so every hidden field keeps its current value and
        // milliseconds are left as they are. Strings such as 09 parse to 9, and the month is
        // reduced by one for Calendar's zero-based months.
        Calendar cal = Calendar.getInstance();
        if (showYear) {
            cal.set(Calendar.YEAR, Integer.valueOf(yearWheel.getSelect()));
        }
        if (showMonth) {
            cal.set(Calendar.MONTH, Integer.valueOf(monthWheel.getSelect()) - 1);
        }
        if (showDay) {
            cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayWheel.getSelect()));
        }
        if (showHour) {
            cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hourWheel.getSelect()));
        }
        if (showMinute) {
            cal.set(Calendar.MINUTE, Integer.valueOf(minuteWheel.getSelect()));
        }
        if (showSecond) {
            cal.set(Calendar.SECOND, Integer.valueOf(secondWheel.getSelect()));
        }

        return cal;
    }

    public Integer getIntervalYear() {
        return intervalYear;
    }

    /**
     * Takes effect only on the next refreshWheels, which turns null into 100. Unlike the show
     * setters, this one does not return the view for chaining.
     */
    public void setIntervalYear(Integer intervalYear) {
        this.intervalYear = intervalYear;
    }

    public boolean isReverseOrderYear() {
        return reverseOrderYear;
    }

    /**
     * Read only by refreshWheels, so call that afterwards.
     */
    public void setReverseOrderYear(boolean reverseOrderYear) {
        this.reverseOrderYear = reverseOrderYear;
    }

    /**
     * Only replaces the field. The year listener from initViews stays on the inflated wheel, and
     * this method does not place the new wheel in the layout.
     */
    public void setYear(WheelView year) {
        this.yearWheel = year;
    }

    /**
     * This and the following style setters apply to all six wheels, hidden ones included.
     */
    public void setUnitPaint(Paint unitPaint) {
        yearWheel.setUnitPaint(unitPaint);
        monthWheel.setUnitPaint(unitPaint);
        dayWheel.setUnitPaint(unitPaint);
        hourWheel.setUnitPaint(unitPaint);
        minuteWheel.setUnitPaint(unitPaint);
        secondWheel.setUnitPaint(unitPaint);
    }

    public void setNotChosePaint(Paint notChosePaint) {
        yearWheel.setNotChosePaint(notChosePaint);
        monthWheel.setNotChosePaint(notChosePaint);
        dayWheel.setNotChosePaint(notChosePaint);
        hourWheel.setNotChosePaint(notChosePaint);
        minuteWheel.setNotChosePaint(notChosePaint);
        secondWheel.setNotChosePaint(notChosePaint);
    }

    public void setChosePaint(Paint chosePaint) {
        yearWheel.setChosePaint(chosePaint);
        monthWheel.setChosePaint(chosePaint);
        dayWheel.setChosePaint(chosePaint);
        hourWheel.setChosePaint(chosePaint);
        minuteWheel.setChosePaint(chosePaint);
        secondWheel.setChosePaint(chosePaint);
    }

    public void setLinePaint(Paint linePaint) {
        yearWheel.setLinePaint(linePaint);
        monthWheel.setLinePaint(linePaint);
        dayWheel.setLinePaint(linePaint);
        hourWheel.setLinePaint(linePaint);
        minuteWheel.setLinePaint(linePaint);
        secondWheel.setLinePaint(linePaint);
    }

    public void setRecircle(boolean recircle) {
        yearWheel.setRecircle(recircle);
        monthWheel.setRecircle(recircle);
        dayWheel.setRecircle(recircle);
        hourWheel.setRecircle(recircle);
        minuteWheel.setRecircle(recircle);
        secondWheel.setRecircle(recircle);
    }

    public void setBgColor(int color){
        yearWheel.setBgColor(color);
        monthWheel.setBgColor(color);
        dayWheel.setBgColor(color);
        hourWheel.setBgColor(color);
        minuteWheel.setBgColor(color);
        secondWheel.setBgColor(color);
    }
}
