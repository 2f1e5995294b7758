/*
 * Callback that draws a wheel row in place of its plain text.
 */
package mlnx.com.zenberen.widget.wheelview;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface WheelItemDrawer {
    void drawItem( Canvas canvas, int index, Rect canvasClip);
}
