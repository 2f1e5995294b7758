package com.pelsaza.aisharecloud.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.ui.main.view.NineGridView;
import com.pelsaza.aisharecloud.ui.main.view.NineGridViewAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Picture grid whose tap opens the preview at the tapped picture. Each picture first gets the
 * window position and size of its thumbnail, from which the preview animates; pictures past the
 * shown cells take the last cell's.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        for (int i = 0; i < imageInfo.size(); i++) {
            View thumbnail = nineGridView.getChildAt(Math.min(i, nineGridView.getChildCount() - 1));
            int[] location = new int[2];
            thumbnail.getLocationInWindow(location);
            ImageInfo info = imageInfo.get(i);
            info.imageViewWidth = thumbnail.getWidth();
            info.imageViewHeight = thumbnail.getHeight();
            info.imageViewX = location[0];
            info.imageViewY = location[1];
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
