/*
 * Lists search results as tappable tags. convert puts only the title on each row, while
 * onBindViewHolder attaches a click handler that routes by the item's type. Type 1 opens an image
 * preview with a single entry, type 2 opens video playback through ActivityNavigator, and any
 * other type does nothing on tap.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenberen.base.BaseActivity;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class SearchTimeAdapter extends CommonAdapter<SearchTime> {
    private BaseActivity host;

    public SearchTimeAdapter(BaseActivity host, int layoutId, List<SearchTime> data) {
        super(host, layoutId, data);
        this.host = host;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The listener is replaced on every bind, so a recycled row acts on the position it was
        // last bound to.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (data.get(position).getType() == 1) {
                    ArrayList<ImageInfo> imgList = new ArrayList<>();
                    // The preview entry carries only the item's id as its word id, with no image
                    // addresses. The receiving screen gets this one-element list under IMAGE_INFO
                    // and starts at index 0.
                    ImageInfo imgBean = new ImageInfo();
                    imgBean.setWordId("" + data.get(position).getId());
                    imgList.add(imgBean);
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", imgList);
                    bundle.putInt("CURRENT_ITEM", 0);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);

                } else if (data.get(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wid", "" + data.get(position).getId());
                    ActivityNavigator.openVideoPlay(host, bundle);
                }
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, SearchTime item, int position) {
        holder.setText(R.id.item_search_time_tv_tag, item.getTitle());
    }
}
