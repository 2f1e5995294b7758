/*
 * Turns a wheel index into the number minValue + index as text, over an inclusive range.
 */
package mlnx.com.zenberen.widget.dateview.wheelview;

/**
 * The numbers minValue..maxValue as wheel items; item 0 is minValue.
 */
public class NumericWheelAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // Inclusive at both ends: 1..31 gives 31 items.
        return maxValue - minValue + 1;
    }

    public String getItem(int index) {
        return String.valueOf(minValue + index);
    }
}
