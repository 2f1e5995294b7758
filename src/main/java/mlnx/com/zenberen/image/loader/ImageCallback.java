/*
 * Single-method callback that receives a loaded bitmap.
 */
package mlnx.com.zenberen.image.loader;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onLoaded(Bitmap bitmap);
}
