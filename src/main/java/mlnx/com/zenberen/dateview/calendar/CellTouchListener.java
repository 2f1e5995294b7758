/*
 * Callback for the Cell a touch landed on; CalendarView calls it and CalendarDialog implements it.
 */
package mlnx.com.zenberen.dateview.calendar;

public interface CellTouchListener {
    public void onCellTouched(Cell cell);
}
