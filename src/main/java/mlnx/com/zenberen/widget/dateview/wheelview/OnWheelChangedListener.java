package mlnx.com.zenberen.widget.dateview.wheelview;

/**
 * Told each time a wheel's current item changes, with the old and the new item index.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
