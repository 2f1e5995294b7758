/*
 * Static helpers that step a MonthDisplayHelper by a month or a year, and that step a Calendar by
 * one day while keeping a helper in step. Month steps across a year boundary build a new helper.
 * Within a year they call the helper's own previousMonth or nextMonth, which changes the object
 * passed in, so callers must use the returned helper. The day steps change the Calendar passed in.
 */
package mlnx.com.zenberen.widget.dateview.calendar;

import android.util.MonthDisplayHelper;

import java.util.Calendar;

/**
 * 日历改变，改变现在日期下标
 */
public class MonthNavigator {

    /**
     * @return 上月
     */
    public static MonthDisplayHelper previousMonth(MonthDisplayHelper helper) {
        // January wraps to December of the year before in a new helper.
        if (helper.getMonth() == Calendar.JANUARY) {
            helper = new MonthDisplayHelper(helper.getYear() - 1, Calendar.DECEMBER);
        } else {
            helper.previousMonth();
        }
        return helper;
    }

    /**
     * @return 下月
     */
    public static MonthDisplayHelper nextMonth(MonthDisplayHelper helper) {
        if (helper.getMonth() == Calendar.DECEMBER) {
            helper = new MonthDisplayHelper(helper.getYear() + 1, Calendar.JANUARY);
        } else {
            helper.nextMonth();
        }
        return helper;
    }

    /**
     * @return 上年
     */
    public static MonthDisplayHelper previousYear(MonthDisplayHelper helper) {
        // Year steps always build a new helper and keep the month unchanged.
        return new MonthDisplayHelper((helper.getYear() - 1), helper.getMonth());
    }

    /**
     * @return 下年
     */
    public static MonthDisplayHelper nextYear(MonthDisplayHelper helper) {
        return new MonthDisplayHelper((helper.getYear() + 1), helper.getMonth());
    }

    /**
     * @return 下一天
     */
    public static MonthDisplayHelper nextDay(Calendar calendar, MonthDisplayHelper helper) {
        // The helper must show the calendar's month, since the day count comes from it. Example:
        // day 31 in a 31-day month gives 32 > 31, so the calendar moves to day 1 of the next month
        // and the new helper is returned.
        if (calendar.get(Calendar.DAY_OF_MONTH) + 1 > helper.getNumberOfDaysInMonth()) {
            helper = nextMonth(helper);
            calendar.set(Calendar.YEAR, helper.getYear());
            calendar.set(Calendar.MONTH, helper.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        return helper;
    }

    /**
     * @return 上一天
     */
    public static MonthDisplayHelper previousDay(Calendar calendar, MonthDisplayHelper helper) {
        // Day 1 moves to the last day of the previous month, taken from the new helper, e.g. day 1
        // of March becomes day 28 or 29 of February.
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            helper = previousMonth(helper);
            calendar.set(Calendar.YEAR, helper.getYear());
            calendar.set(Calendar.MONTH, helper.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, helper.getNumberOfDaysInMonth());
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
        return helper;
    }

}
