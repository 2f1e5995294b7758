package com.pelsaza.aisharecloud.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images (URLs or file paths) into views with Glide, on the application's context set by
 * init.
 */
public class ImageLoader {

    private static Context context;

    public static void init(Context context) {
        ImageLoader.context = context.getApplicationContext();
    }

    public static void load(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * With corners rounded by this radius in pixels.
     */
    public static void load(String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(imageView);
    }

    public static void load(String url, ImageView imageView, Transformation<Bitmap> transformation) {
        Glide.with(context).load(url).transform(transformation).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView, int radius) {
        load(url, imageView, radius);
    }

    public static void loadImage(String url, ImageView imageView, Transformation<Bitmap> transformation) {
        load(url, imageView, transformation);
    }

    /**
     * Cropped to fill the view, with corners rounded by this radius in pixels.
     */
    public static void loadRoundImage(String path, ImageView imageView, int radius) {
        Glide.with(context).load(path).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * Cropped to fill the view.
     */
    public static void loadCoverImage(String url, ImageView imageView) {
        load(url, imageView, new CenterCrop());
    }

    /**
     * Cropped to a circle.
     */
    public static void loadAvatar(String url, ImageView imageView) {
        load(url, imageView, new CircleCrop());
    }
}
