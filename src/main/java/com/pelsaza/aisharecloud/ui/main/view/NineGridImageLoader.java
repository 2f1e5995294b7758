/*
 * Displays nine-grid images through the app's ImageLoader with 4dp converted to pixels;
 * getCacheImage always returns null, so no cached bitmap is offered.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelsaza.aisharecloud.util.ImageLoader;

import mlnx.com.zenberen.Utils.DisplayUtils;

public class NineGridImageLoader implements NineGridView.ImageLoader{

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImageLoader.load(url, imageView, DisplayUtils.dp2px(context, 4.0F));
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

}
