package com.pelsaza.aisharecloud.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The app's folders: downloads, saved pictures, compressed images and crops, under the app's
 * external files folder (or its internal one when there is no external storage).
 */
public class StorageHelper {

    private static final StorageHelper instance = new StorageHelper();

    /**
     * Downloaded works go here, one folder each; set by init.
     */
    public String downloadDir;
    private File root;

    public static StorageHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        downloadDir = new File(root, "download").getPath();
        // Aria writes a work's folder only inside a folder that exists
        new File(downloadDir).mkdirs();
    }

    /**
     * The folder of saved pictures, ending in a separator.
     */
    public String getSavePath() {
        return dir("save");
    }

    /**
     * The folder of compressed images, ending in a separator.
     */
    public String getImageDir() {
        return dir("image");
    }

    /**
     * The folder of cropped images, ending in a separator.
     */
    public String getCropDir() {
        return dir("crop");
    }

    private String dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /**
     * The last segment of the URL's path, e.g. "a.jpg" for "http://host/media/a.jpg?x=1".
     */
    public String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * Saves the bitmap as a JPEG in the folder of saved pictures.
     */
    public void saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        FileOutputStream out = new FileOutputStream(getSavePath() + System.currentTimeMillis() + ".jpg");
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        try {
            out.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
