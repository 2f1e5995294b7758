package mlnx.com.zenberen.widget.dateview.calendar;

/**
 * Gets the cell under a touch of the CalendarView.
 */
public interface CellTouchListener {
    void onCellSelected(CalendarCell cell);
}
