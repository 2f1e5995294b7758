/*
 * Static helpers that step a MonthDisplayHelper by a month, a year or a day and return the helper
 * to use afterwards. Some paths change the passed helper in place and others build a new one, so
 * callers must keep the return value. The day helpers also change the passed Calendar in place,
 * keeping it and the returned helper on the same month.
 */
package mlnx.com.zenberen.dateview.calendar;

import android.util.MonthDisplayHelper;

import java.util.Calendar;

/**
 * 月份的处理
 */
public class MonthNavigator {

    /**
     * 下个月的逻辑
     */
    public static MonthDisplayHelper nextMonth(MonthDisplayHelper displayHelper) {

        // December builds a new helper for January of the next year; any other month steps the
        // existing helper in place.
        if (displayHelper.getMonth() == Calendar.DECEMBER) {
            displayHelper = new MonthDisplayHelper(displayHelper.getYear() + 1, Calendar.JANUARY);
        } else {
            displayHelper.nextMonth();
        }

        return displayHelper;
    }

    /**
     * 上个月的逻辑
     */
    public static MonthDisplayHelper previousMonth(MonthDisplayHelper displayHelper) {

        // January builds a new helper for December of the year before; any other month steps the
        // existing helper in place.
        if (displayHelper.getMonth() == Calendar.JANUARY) {
            displayHelper = new MonthDisplayHelper(displayHelper.getYear() - 1, Calendar.DECEMBER);
        } else {
            displayHelper.previousMonth();
        }

        return displayHelper;
    }

    //上一年
    public static MonthDisplayHelper previousYear(MonthDisplayHelper displayHelper) {

        // Always builds a new helper with the same month index.
        displayHelper = new MonthDisplayHelper(displayHelper.getYear() - 1, displayHelper.getMonth());
        return displayHelper;

    }

    //下一年
    public static MonthDisplayHelper nextYear(MonthDisplayHelper displayHelper) {

        displayHelper = new MonthDisplayHelper(displayHelper.getYear() + 1, displayHelper.getMonth());
        return displayHelper;
    }

    /**
     * 上一天
     */
    public static MonthDisplayHelper previousDay(Calendar selectedDate, MonthDisplayHelper displayHelper) {

        // From day 1 the helper moves to the previous month and the date to its last day.
        if (selectedDate.get(Calendar.DAY_OF_MONTH) == 1) {   //如果是日历的第1天,返回上一个月份
            displayHelper = previousMonth(displayHelper);
            selectedDate.set(Calendar.YEAR, displayHelper.getYear());
            selectedDate.set(Calendar.MONTH, displayHelper.getMonth());

            // The day is still 1 while year and month change, and it is then set to the new
            // helper's month length, e.g. 1 March 2021 becomes 28 February 2021.
            selectedDate.set(Calendar.DAY_OF_MONTH, displayHelper.getNumberOfDaysInMonth());
        } else {
            selectedDate.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH) - 1);
        }

        return displayHelper;
    }

    /**
     * 同样的下一天
     */
    public static MonthDisplayHelper nextDay(Calendar selectedDate, MonthDisplayHelper displayHelper) {

        // Assumes the helper shows selectedDate's month. Example: for 31 December 2020 the test 32
        // > 31 holds, so the helper moves to January 2021 and the date becomes 1 January 2021.
        if ((selectedDate.get(Calendar.DAY_OF_MONTH) + 1) > displayHelper.getNumberOfDaysInMonth()) {
            displayHelper = nextMonth(displayHelper);
            selectedDate.set(Calendar.YEAR, displayHelper.getYear());
            selectedDate.set(Calendar.MONTH, displayHelper.getMonth());

            selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            selectedDate.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH) + 1);
        }

        return displayHelper;
    }
}
