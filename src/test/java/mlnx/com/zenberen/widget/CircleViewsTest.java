/*
 * Draws two circular views at 100x100 on a Canvas that records each drawCircle call instead of
 * painting, then checks the recorded radii and paints. Each paint is copied when recorded, so
 * later changes to the same Paint object do not alter the record.
 */
package mlnx.com.zenberen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Paint> paints = new ArrayList<>();
    private final List<Float> radii = new ArrayList<>();

    /** Lays the view out at 100x100 and draws it, keeping each circle's radius and paint. */
    private void draw(View view) {
        view.layout(0, 0, 100, 100);
        // The override does not call super, so nothing is painted; the bitmap only gives the
        // canvas its size.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                radii.add(radius);
                paints.add(new Paint(paint));
            }
        });
    }

    @Test
    public void circleImageMadeInCodeDrawsItsPictureInsideTheBorder() {
        CircleImageView image = new CircleImageView(context);
        // A non-square 20x10 bitmap.
        image.setImageBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        image.setBorderWidth(10);
        image.setBorderColor(Color.RED);
        draw(image);
        assertTrue(paints.get(0).getShader() instanceof BitmapShader);
        // Picture first, then border. With a 10 px border on a 100x100 view, 40 = 50-10 is inside
        // the border and 45 = 50-10/2 is the middle of the border ring.
        assertEquals("[40.0, 45.0]", radii.toString());
        assertEquals(Color.RED, paints.get(1).getColor());
    }

    @Test
    public void circleTextFillsAGreyCircle() {
        // Built with a null attribute set, so only the view's defaults apply.
        draw(new CircleTextView(context, null, 0));
        assertEquals(Color.rgb(211, 216, 220), paints.get(0).getColor());
        assertTrue(paints.get(0).isAntiAlias());
    }
}
