/*
 * setAdapter rebuilds the children from the adapter's list, adding at most nine image views. It
 * wires each tap back to the adapter's onImageItemClick with the index and the full list, and asks
 * the static image loader for the thumbnail. onMeasure and onLayout then place the cells: the cell
 * size is always a third of the inner width less two spacings, and the column count comes from the
 * child count. So four images form a two-by-two block two cells wide.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelsaza.aisharecloud.data.entity.ImageInfo;

import java.util.List;

/**
 * Shows up to nine images of an adapter in square cells: three to a row (two for four images),
 * loaded by the image loader set once for the app.
 */
public class NineGridView extends ViewGroup {

    /**
     * Loads the image of a URL into a cell.
     */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    /**
     * Static, so one loader serves every grid; while it is null, setAdapter adds the cells but
     * loads no images.
     */
    private static ImageLoader imageLoader;
    private final int spacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp between cells, converted to pixels once; at density 2 this is 6 px.
        spacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        final List<ImageInfo> imageInfo = adapter.getImageInfo();
        // Items past the ninth are not shown, but the click handler still receives the whole list.
        for (int i = 0; i < imageInfo.size() && i < 9; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, imageInfo);
                }
            });
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
            }
        }
    }

    private int columns() {
        // Four images use two columns to form a square; every other count uses three, so five
        // images give rows of 3 and 2.
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Always divides by three, even with two columns, so cells are the same size for any
        // count. For example, width 330 with no padding and spacing 6 gives (330 - 12) / 3 = 106.
        return (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (getChildCount() + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With no children the height is 0 and padding is left out; otherwise it is the rows of
        // cells, one spacing between each pair of rows, and the vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Placement goes row by row: with three columns, child 4 goes to column 1 of row 1.
            int left = getPaddingLeft() + (i % columns()) * (cell + spacing);
            int top = getPaddingTop() + (i / columns()) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
