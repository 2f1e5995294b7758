/*
 * Shows a month calendar in a dialog and writes the chosen day into a TextView as year-month-day
 * text. show inflates the layout, hands the selected date to the CalendarView and registers this
 * object for cell touches, then sizes the window by whether a limit is set. Each touch goes to
 * onCellTouched, which turns the cell into a full date and accepts it only if it is not after now
 * and respects limitDate. An accepted date updates the target text, the grid and the listener,
 * then closes the dialog. show must run before any touch, since it creates the views and the
 * dialog that the handler uses.
 */
package mlnx.com.zenberen.dateview.calendar;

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
    private TextView yearView;
    private TextView monthView;
    private Dialog dialog;
    private ImageButton preButton;
    private ImageButton nextButton;
    private CalendarView calendarView;
    private TextView targetView;
    /**
     * The date the grid marks and formatDate prints; each accepted pick replaces it. With the two-
     * and five-argument constructors it starts as the caller's own Calendar object.
     */
    private Calendar selectedDate;
    private OnFragmentInteractionListener listener;

    /**
     * One bound serves both flags: with limitsMaxDate a pick later than it is refused, and with
     * limitsMinDate a pick earlier than it is refused. It is read only when a flag is true, so
     * constructors that leave it null never reach it.
     */
    private Calendar limitDate;
    private boolean limitsMaxDate = false;
    private boolean limitsMinDate = false;

    private int screenWidth=0; //屏幕的宽度
    private int screenHeight=0; //屏幕的高度

    /**
     * Sends the picked date as yyyy-MM-dd text under the key selectDate; does nothing when no
     * listener was set.
     */
    private void notifyListener() {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("selectDate", this.formatDate());
            this.listener.onFragmentInteraction(bundle);
        }
    }

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    public CalendarDialog(Activity activity) {
        this.activity = activity;
        this.selectedDate = new GregorianCalendar();
    }

    public CalendarDialog(Activity activity,Calendar date){
        this.activity=activity;
        this.selectedDate=date;
    }

    public CalendarDialog(Activity activity, Calendar date, Calendar limitDate,boolean limitsMaxDate,boolean limitsMinDate){
        this.activity=activity;
        this.selectedDate = date;
        this.limitDate=limitDate;
        this.limitsMaxDate=limitsMaxDate;
        this.limitsMinDate=limitsMinDate;
    }


    /**
     * Builds a new dialog on every call, so targetView and the view fields point at the latest
     * one. The year and month labels are read back after setSelectCalendar has already moved the
     * grid to the selected month.
     */
    public void show(final TextView targetView) {               //显示dialog弹框
        this.targetView = targetView;
        LinearLayout view = (LinearLayout) activity
                .getLayoutInflater()
                .inflate(R.layout.dialog_dateview_calendar, null);

        preButton = (ImageButton) view.findViewById(R.id.preMonth);
        nextButton = (ImageButton) view.findViewById(R.id.nextMonth);


        yearView = (TextView) view.findViewById(R.id.year);
        monthView = (TextView) view.findViewById(R.id.month);

        calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        calendarView.setOnCellTouchListener(this);
        calendarView.setSelectCalendar(this.selectedDate);

        yearView.setText(calendarView.getYear() + "");
        // getMonth is zero-based and the + operators run left to right, so month 0 becomes 0 + 1 =
        // 1 before it turns into the text "1".
        monthView.setText(calendarView.getMonth() + 1 + "");

        NavigationClickListener navigationListener = new NavigationClickListener();
        preButton.setOnClickListener(navigationListener);
        nextButton.setOnClickListener(navigationListener);

        ///准备显示日历
        dialog=new Dialog(activity,R.style.MyDialogStyleBottom);
        dialog.setContentView(view);
        // The window attributes are changed after show, on the window the dialog is now
        // displaying.
        dialog.show();


        //设置窗口的大小
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount=0.0f;//对话框后方不变暗

        // With a limit the dialog sits at the bottom at full width and half height. Without one it
        // is centred, e.g. 864 by 1728 pixels on a 1080 by 1920 screen.
        if(limitsMaxDate || limitsMinDate) {//如果有限制
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = screenWidth;
            lp.height = (int)(screenHeight*0.5);//设置高度占据50%
        }else{                              //如果没有限制
            lp.gravity = Gravity.CENTER;
            lp.width = (int)(screenWidth*0.8);//设置宽度占据80%
            lp.height = (int)(screenHeight*0.9);//设置高度占据90%
        }
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onCellTouched(Cell cell) {
            // The touched cell's day is taken in its own month: greyed cells belong to the
            // previous or next month. The pick replaces selectedDate only once it is accepted.
            Calendar date = new GregorianCalendar(calendarView.getYear(),
                    calendarView.getMonth() + (cell instanceof CalendarView.PreviousMonthCell ? -1
                            : cell instanceof CalendarView.NextMonthCell ? 1 : 0),
                    cell.getDay());

        // compareTo compares instants, and the built date is at midnight, so today passes and any
        // later day is refused.
        if(date.compareTo(Calendar.getInstance())<=0) {   //判断选择的是否超过了当前时间
            // The !limitsMaxDate operand short-circuits, so limitDate is compared only when that
            // limit is on. A date equal to limitDate passes both checks.
            if(!limitsMaxDate||!(limitDate.compareTo(date)<0)){
                if(!limitsMinDate||!(date.compareTo(limitDate)<0)){
                    selectedDate = date;
                    this.targetView.setText(formatDate());
                    // Marks the accepted date in the grid, which also moves the grid back to that
                    // date's month.
                    this.calendarView.setSelectCalendar(this.selectedDate);
                    this.notifyListener();
                    dialog.dismiss();
                }else{
                    ToastUtils.showToast("结束时间不能早于起始时间");
                }
            }else{
                ToastUtils.showToast("起始时间不能晚于结束时间");
            }

        }else{
            ToastUtils.showToast("不能超过当前时间");
        }
    }

    /**
     * Example: year 2020, month index 2 and day 5 give "2020-03-05"; the month is shifted up from
     * zero-based.
     */
    private String formatDate(){
        return selectedDate.get(Calendar.YEAR)+"-"+padTwoDigits(selectedDate.get(Calendar.MONTH)+1)+"-"
                +padTwoDigits(selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Pads only values below 10, so 3 becomes "03" and 12 stays "12".
     */
    private String padTwoDigits(int digit){   //日期为2位数的格式
        if(digit<10){
            return "0"+digit;
        }else{
            return digit+"";
        }
    }

    /**
     * Handles both arrow buttons. After paging the grid, it rereads year and month from the
     * CalendarView so the labels follow the month now shown.
     */
    class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.preMonth) {      //显示以前的月份内容
                calendarView.previousMonth();
            } else if (id == R.id.nextMonth) {
                calendarView.nextMonth();     //显示以后月份的内容
            }
            yearView.setText(calendarView.getYear()+"");
            monthView.setText(calendarView.getMonth() + 1 + "");
        }
    }
}
