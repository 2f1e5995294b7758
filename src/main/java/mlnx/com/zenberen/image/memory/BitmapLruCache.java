/*
 * Memory cache of bitmaps keyed by string, with each entry weighed in bytes, so its max size is a
 * byte budget.
 */
package mlnx.com.zenberen.image.memory;

import android.graphics.Bitmap;

public class BitmapLruCache extends LruCache<String, Bitmap> implements MemoryCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        if (value == null) {
            return 0;
        } else {
            // For example, a bitmap with 400 row bytes and a height of 50 weighs 20000.
            return value.getRowBytes() * value.getHeight();
        }
    }

    @Override
    public void clear() {
        evictAll();
    }

    @Override
    public void trim(int maxSize) {
        trimToSize(maxSize);
    }
}
