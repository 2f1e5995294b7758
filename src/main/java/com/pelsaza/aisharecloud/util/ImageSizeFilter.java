/*
 * Matisse calls filter for each picked item and shows any returned text as the reason it refuses
 * the item, while null accepts it. The Uri is opened twice: the first read decodes only the bounds
 * to get width and height, and the second reads every byte to count the size. Either read failing
 * returns the same read-error message. Items with no decodable bounds are accepted before the size
 * checks run, so a large non-image still passes.
 */
package com.pelsaza.aisharecloud.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Matisse filter that refuses images narrower than minWidth, lower than minHeight, or larger
 * than maxSize bytes. Items that aren't images pass.
 */
public class ImageSizeFilter extends Filter {
    private int minWidth;
    private int minHeight;
    private int maxSize;

    public ImageSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only the bounds decoded, no pixels are allocated, and options.outWidth and
        // outHeight are the only results.
        options.inJustDecodeBounds = true;
        long size = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return "无法读取该文件";
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // The count stops when read returns 0 or -1, so size is the full length of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                size += n;
            }
        } catch (IOException e) {
            return "无法读取该文件";
        }
        if (options.outWidth <= 0) {
            return null;
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return "图片尺寸不能小于" + minWidth + "x" + minHeight;
        }
        if (size > maxSize) {
            // Integer division rounds the limit down in the message. For example, 3,000,000 bytes
            // gives 2929 and then 2.
            return "图片不能大于" + maxSize / 1024 / 1024 + "M";
        }
        return null;
    }
}
