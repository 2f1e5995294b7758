/*
 * Holds the settings for one image load: a target width and height in pixels, an optional
 * ImageCallback transformer, a placeholder bitmap, a bitmap slot, and flags marking an OSS source
 * or a local file. The constructors take the size in dp and convert it to pixels, while the size
 * setters store their values unchanged.
 */
package mlnx.com.zenberen.image;

import android.content.Context;
import android.graphics.Bitmap;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.image.loader.ImageCallback;

public class ImageLoadOption {
    private int hopeHeigh;
    private int hopeWidth;
    private ImageCallback transformer;
    private Bitmap placeholder;
    private boolean fromOss;
    private boolean localFile;

    /**
     * 加载图片使用到的配置
     */
    public ImageLoadOption(Context context) {
        // Defaults to a 50 by 50 dp target with no transformer.
        this(context, 50, 50, null);
    }

    public void setFromOss(boolean fromOss) {
        this.fromOss = fromOss;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    public int getHopeWidth() {
        return hopeWidth;
    }

    public Bitmap getPlaceholder() {
        return placeholder;
    }

    public ImageCallback getTransformer() {
        return transformer;
    }

    public boolean isFromOss() {
        return fromOss;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    @Override
    public String toString() {
        // Only the two sizes are printed; the other settings are left out.
        return "ImageLoadOption{" +
                "hopeWidth=" + hopeWidth +
                ", hopeHeigh=" + hopeHeigh +
                '}';
    }

    /**
     * 加载图片使用到的配置
     *
     * @param hopeWidth  图片希望裁剪的宽度
     * @param hopeHeight 图片希望裁剪的高度
     */
    public ImageLoadOption(Context context, int hopeWidth, int hopeHeight) {
        this(context, hopeWidth, hopeHeight, null);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private Bitmap bitmap;

    public void setPlaceholder(Bitmap placeholder) {
        this.placeholder = placeholder;
    }

    public ImageLoadOption(Context context, int hopeWidth, int hopeHeight, ImageCallback transformer) {
        this.transformer = transformer;
        // The cast truncates the converted pixel value toward zero.
        this.hopeWidth = (int) DisplayUtils.dpToPx(hopeWidth);
        this.hopeHeigh = (int) DisplayUtils.dpToPx(hopeHeight);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setHopeWidth(int hopeWidth) {
        // Unlike the constructors, this stores the value as given, with no dp conversion, so it is
        // used directly as a pixel size.
        this.hopeWidth = hopeWidth;
    }

    public void setHopeHeight(int hopeHeight) {
        this.hopeHeigh = hopeHeight;
    }

    public int getHopeHeight() {
        return hopeHeigh;
    }
}
