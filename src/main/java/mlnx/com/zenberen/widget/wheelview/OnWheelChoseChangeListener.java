/*
 * Callback that receives the text of the row a wheel settles on.
 */
package mlnx.com.zenberen.widget.wheelview;

public interface OnWheelChoseChangeListener
{
    void onChoseChanged( String choseVal );
}
