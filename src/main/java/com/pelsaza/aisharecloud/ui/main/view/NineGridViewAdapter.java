package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.widget.ImageView;

import com.pelsaza.aisharecloud.data.entity.ImageInfo;

import java.util.List;

/**
 * The images of a NineGridView, how each is shown and what a tap on one does.
 */
public abstract class NineGridViewAdapter {

    protected Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * Called when the image at this index is tapped; the grid's children are the image views.
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /**
     * Makes the view of one image: cropped to fill its cell.
     */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
