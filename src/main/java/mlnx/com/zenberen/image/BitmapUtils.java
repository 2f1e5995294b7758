/*
 * Decodes Android bitmaps from byte arrays, files, file descriptors and resources, and returns
 * null instead of throwing when decoding fails. Each decode method except decodeByteArray builds
 * its own purgeable, input-shareable options and runs inside one shared lock, so these decodes
 * happen one at a time across threads. decodeSampled first reads the image bounds, passes them to
 * computeSampleSize to pick a downscale factor, and then decodes the pixels with that factor.
 */
package mlnx.com.zenberen.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

import mlnx.com.zenberen.Utils.Logger;

public class BitmapUtils {
    /**
     * Shared monitor for every decode method except decodeByteArray; holding it while decoding
     * keeps only one such decode in progress at a time.
     */
    private static final Object lock = new Object();
    public static String TAG = "BitmapUtils";
    /**
     * When true, computeSampleSize logs the requested limits, the source size and the chosen
     * sample size under TAG.
     */
    public static boolean DEBUG = true;

    /**
     * 从 bytes 中解析 bitmap
     *
     * @param data bitmap data
     * @return 生成的图片 or null
     */
    public static Bitmap decodeByteArray(byte[] data) {
        // An empty array returns null without calling the decoder; this method takes no lock and
        // does not catch decoding errors.
        if (data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }

    /**
     * 从 bytes 中解析 bitmap
     *
     * @param data bitmap data
     * @return 生成的图片 or null
     */
    public static Bitmap decodeByteArrayPurgeable(byte[] data) {
        synchronized (lock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (Throwable ex) {
                Logger.errorWithThrowable(ex.getMessage(), ex);
                return null;
            }
        }
    }


    /**
     * 获取规定大小的 bitmap
     *
     * @param fileDescriptor 要解析的图片文件描述符
     * @param maxWidth       图片最大的宽度
     * @param maxHeight      图片最大的高度
     * @param config         图片格式
     * @return bitmap or null
     */
    public static Bitmap decodeSampled(FileDescriptor fileDescriptor, int maxWidth, int maxHeight, Bitmap.Config config) {
        synchronized (lock) {
            // Decode bitmap with inSampleSize set
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            o.inJustDecodeBounds = true;
            o.inPurgeable = true;
            o.inInputShareable = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            o.inSampleSize = computeSampleSize(o, maxWidth, maxHeight);
            // Switching the flag off makes the second call decode pixels using the computed
            // inSampleSize and, if given, the requested config; a null config keeps the decoder's
            // default.
            o.inJustDecodeBounds = false;
            if (config != null) {
                o.inPreferredConfig = config;
            }
            try {
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            } catch (Throwable ex) {
                Logger.errorWithThrowable(ex.getMessage(), ex);
                return null;
            }
        }
    }

    public static Bitmap decodeResource(Resources res, int id) {
        synchronized (lock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                return BitmapFactory.decodeResource(res, id, options);
            } catch (Throwable ex) {
                Logger.errorWithThrowable(ex.getMessage(), ex);
                return null;
            }
        }
    }

    public static Bitmap decodeFile(String pathName) {
        synchronized (lock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                return BitmapFactory.decodeFile(pathName, options);
            } catch (Throwable ex) {
                Logger.errorWithThrowable(ex.getMessage(), ex);
                return null;
            }
        }
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fileDescriptor) {
        synchronized (lock) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } catch (Throwable ex) {
                Logger.errorWithThrowable(ex.getMessage(), ex);
                return null;
            }
        }
    }

    /**
     * 计算 inSampleSize
     *
     * @param options   options
     * @param maxWidth  最大宽
     * @param maxHeight 最大高
     * @return inSampleSize
     */
    public static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Reads the source size written by a bounds-only decode, so options must already hold
        // outWidth and outHeight.
        int height = options.outHeight;
        int width = options.outWidth;
        if (DEBUG) {
            Logger.infoWithTag(TAG, "maxWidth = " + maxWidth + "   width = " + width);
            Logger.infoWithTag(TAG, "maxHeight = " + maxHeight + "   height = " + height);
        }

        int inSampleSize = 1;
        // Integer division rounds down, and a side within its limit contributes a factor of 1.
        if (width > maxWidth) {
            inSampleSize = width / maxWidth;
        }

        if (height > maxHeight) {
            int val = height / maxHeight;
            // The larger of the two ratios wins; for example, a 1000x800 image with limits 300x400
            // gives 1000/300 = 3 and 800/400 = 2, so 3 is returned.
            if (inSampleSize <= val) {
                inSampleSize = val;
            }
        }
        if (DEBUG) {
            Logger.infoWithTag(TAG, "inSampleSize = " + inSampleSize);
        }
        return inSampleSize;
    }
}
