package com.pelsaza.aisharecloud.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an image again as JPEG at a given quality before it is uploaded.
 */
public class ImageCompressor {

    /**
     * Returns targetPath, or srcPath when the source can't be decoded or the copy can't be written,
     * so the original is sent instead.
     */
    public static String compress(String srcPath, String targetPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        File target = new File(targetPath);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return srcPath;
        } finally {
            bitmap.recycle();
        }
        return targetPath;
    }
}
