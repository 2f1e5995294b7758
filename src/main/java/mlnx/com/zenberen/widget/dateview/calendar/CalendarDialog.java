/*
 * Pops up a CalendarView in a dialog, lets the user page through months and, on an accepted tap,
 * writes the date as year-MM-dd into a target TextView. It also passes the date to an optional
 * listener and closes. The constructor chosen sets the mode: plain, bottom-aligned, or a start or
 * end check against limitDate. show must run before any tap, because it creates the views, the
 * dialog and targetView. selectedDate carries across repeated shows of one instance.
 */
package mlnx.com.zenberen.widget.dateview.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

public class CalendarDialog implements CellTouchListener {

    private Activity activity;
    private CalendarView calendarView;
    private ImageButton prevButton, nextButton;
    private TextView yearView, monthView;
    private Dialog dialog;
    private int screenWidth;
    private int screenHeight;
    /**
     * Constructors taking a Calendar store the caller's object; an accepted tap replaces it with a
     * new object instead of changing it.
     */
    private Calendar selectedDate;

    private boolean checkStart = false;
    private boolean checkEnd = false;
    private boolean bottomAligned = false;
    private Calendar limitDate;

    private TextView targetView;
    private OnFragmentInteractionListener listener;

    public CalendarDialog(Activity mActivity) {
        this.activity = mActivity;
        selectedDate = new GregorianCalendar();
    }

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The date goes under the key "selectDate" in a fresh Bundle, in the same format written to
     * the target view.
     */
    private void notifyListener() {
        if (listener != null) {
            Bundle args = new Bundle();
            args.putString("selectDate", formatSelectedDate());
            listener.onFragmentInteraction(args);
        }
    }

    /**
     * Inflates a fresh layout and a new Dialog on every call, so fields from an earlier show are
     * overwritten.
     */
    public void show(TextView target) {
        this.targetView = target;
        LinearLayout mView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_calendar_view, null);
        prevButton = (ImageButton) mView.findViewById(R.id.preMonth);
        nextButton = (ImageButton) mView.findViewById(R.id.nextMonth);
        yearView = (TextView) mView.findViewById(R.id.year);
        monthView = (TextView) mView.findViewById(R.id.month);

        calendarView = (CalendarView) mView.findViewById(R.id.calendarView);
        calendarView.setOnCellTouchListener(this);
        // Opens on the month of selectedDate and marks that day; a null calendar makes the view
        // open on the current month with nothing marked.
        calendarView.setSelectCalendar(selectedDate);

        yearView.setText(calendarView.getYear() + "");
        // Calendar months are zero-based, hence the +1 for display.
        monthView.setText((calendarView.getMonth() + 1) + "");
        prevButton.setOnClickListener(new MonthClickListener());
        nextButton.setOnClickListener(new MonthClickListener());

        dialog = new Dialog(activity, R.style.MyDialogStyleBottom);
        dialog.setContentView(mView);
        dialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The window attributes are changed after show, replacing the size and position the dialog
        // style gave.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0;
        // Range checks and bottom alignment use a full-width sheet at half the screen height;
        // otherwise the dialog is centred. Example on a 1080x1920 screen: 1080x960 versus
        // 864x1728.
        if (checkStart || checkEnd || bottomAligned) {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = screenWidth;
            lp.height = (int) (screenHeight * 0.5);
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (screenWidth * 0.8);
            lp.height = (int) (screenHeight * 0.9);
        }
        window.setAttributes(lp);
    }

    /**
     * One listener serves both arrow buttons, branches on the view id and then refreshes the year
     * and month labels from the view.
     */
    class MonthClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.preMonth) {
                calendarView.previousMonth();
            } else if (id == R.id.nextMonth) {
                calendarView.nextMonth();
            }
            yearView.setText(calendarView.getYear() + "");
            monthView.setText((calendarView.getMonth() + 1) + "");
        }
    }

    public CalendarDialog(Activity mActivity, Calendar calendar) {
        this.activity = mActivity;
        this.selectedDate = calendar;
    }

    public CalendarDialog(Activity mActivity, Calendar date, boolean bottomAligned) {
        this.activity = mActivity;
        this.selectedDate = date;
        this.bottomAligned = bottomAligned;
    }

    public CalendarDialog(Activity mActivity, Calendar selectedDate, Calendar limitDate, boolean checkStart, boolean checkEnd) {
        this.activity = mActivity;
        this.selectedDate = selectedDate;
        this.limitDate = limitDate;
        this.checkStart = checkStart;
        this.checkEnd = checkEnd;
    }

    /**
     * Builds year-month-day with a zero-padded month and day; month index 2 and day 7 give
     * "-03-07" after the year.
     */
    private String formatSelectedDate() {
        String month = padTwoDigits(selectedDate.get(Calendar.MONTH) + 1);
        String day = padTwoDigits(selectedDate.get(Calendar.DAY_OF_MONTH));
        int year = selectedDate.get(Calendar.YEAR);
        return year + "-" + month + "-" + day;
    }

    private String padTwoDigits(int num) {
        // Only values below 10 get a leading zero; larger values are used as they are.
        return ((num < 10) ? "0" + num : num + "");
    }

    /**
     * A rejected tap only shows a toast and leaves the dialog open. The tapped date is at midnight
     * and is compared with the current instant, so today passes. With checkStart the date may not
     * be after limitDate; with checkEnd it may not be before it. limitDate must be non-null when
     * either flag is set. A greyed cell's day is taken in its own month, the previous or the next
     * one, and only an accepted tap replaces the stored selection.
     */
    @Override
    public void onCellSelected(CalendarCell cell) {
        // The month offset may produce -1 or 12; GregorianCalendar is lenient by default and rolls
        // those into the neighbouring year, e.g. a grey day 29 shown in January becomes December
        // 29 of the year before.
        Calendar date = new GregorianCalendar(calendarView.getYear(), calendarView.getMonth()
                + (cell instanceof CalendarView.PreviousMonthCell ? -1 : cell instanceof CalendarView.NextMonthCell ? 1 : 0), cell.getDay());
        if (date.compareTo(Calendar.getInstance()) > 0) {
            ToastUtils.showToast("不能超过当前时间");
            return;
        }

        if (checkStart && limitDate.compareTo(date) < 0) {
            ToastUtils.showToast("起始时间不能晚于结束时间");
            return;
        }

        if (checkEnd && date.compareTo(limitDate) < 0) {
            ToastUtils.showToast("结束时间不能早于起始时间");
            return;
        }

        // selectedDate must be replaced first, because formatSelectedDate and notifyListener both
        // read it; the dialog is dismissed last.
        selectedDate = date;
        targetView.setText(formatSelectedDate());
        calendarView.setSelectCalendar(selectedDate);
        notifyListener();
        dialog.dismiss();
    }
}
