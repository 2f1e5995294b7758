/*
 * Backs the preview pager with one ImageView per ImageInfo and loads each page's big image URL
 * through Glide. The view itself is the page object, so isViewFromObject compares by identity and
 * destroyItem simply removes it. setPrimaryItem records the page the pager treats as current, and
 * getCurrentView and getCurrentImageView return that page to the activity. Saving is not done
 * here: the dialog only passes the URL to the OnSavePicListener, and does nothing if none is set.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;

import java.util.List;

/**
 * One full-screen image per page. A tap closes the preview with its exit animation; a long press
 * offers to save the image, which is handed to the OnSavePicListener.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    /**
     * Serves as the Context for the page views, for Glide and for the dialog, and runs the exit
     * animation when a page is tapped.
     */
    private ImagePreviewActivity activity;
    private List<ImageInfo> imageInfos;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private View currentView;
    private AlertDialog saveDialog;
    private OnSavePicListener onSavePicListener;

    public PreviewPagerAdapter(ImagePreviewActivity activity, List<ImageInfo> imageInfos) {
        this.activity = activity;
        this.imageInfos = imageInfos;
    }

    @Override
    public int getCount() {
        return imageInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Captured as final so the long-press handler saves the URL of this page, not that of
        // whichever page is current later.
        final String url = imageInfos.get(position).getBigImageUrl();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishActivityAnim();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog(url);
                return true;
            }
        });
        // Filling the page in both directions, together with FIT_CENTER, keeps the whole image
        // visible and letterboxes it when its aspect ratio differs.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    private void showSaveDialog(final String url) {
        // The dialog has a single item, so which is always 0 and is not checked.
        saveDialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSavePicListener != null) {
                            onSavePicListener.onSavePic(url);
                        }
                    }
                })
                .create();
        saveDialog.show();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this with the object returned by instantiateItem for the page it treats
        // as current.
        currentView = (View) object;
    }

    /**
     * The page shown now; the page is the image view itself.
     */
    public View getCurrentView() {
        return currentView;
    }

    public ImageView getCurrentImageView() {
        // The cast holds because every page made by instantiateItem is an ImageView; before
        // setPrimaryItem first runs this returns null.
        return (ImageView) currentView;
    }

    /**
     * The last save dialog shown, or null before any.
     */
    public AlertDialog getSaveDialog() {
        return saveDialog;
    }

    public void setOnSavePicListener(OnSavePicListener onSavePicListener) {
        this.onSavePicListener = onSavePicListener;
    }

    public interface OnSavePicListener {
        void onSavePic(String url);
    }
}
