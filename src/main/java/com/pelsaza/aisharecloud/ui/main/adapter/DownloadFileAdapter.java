package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.zenberen.base.OnFragmentInteractionListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * Finished downloads. The delete icon sends "delLocal" with the row's position; in select mode a
 * check box replaces it, and each change of a box sends "delMore" with "isSel" and the position.
 * The setters don't refresh the rows: the list's wrapping adapter is notified by the caller.
 */
public class DownloadFileAdapter extends CommonAdapter<DownloadFile> {
    private OnFragmentInteractionListener listener;
    private boolean selectMode;
    private Set<DownloadFile> selectedFiles = new HashSet<>();

    public DownloadFileAdapter(Context context, int layoutId, List<DownloadFile> data, OnFragmentInteractionListener listener) {
        super(context, layoutId, data);
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Checks or unchecks every row; each row that changes is reported like a tap on its box.
     */
    public void setAllSelected(boolean allSelected) {
        for (int i = 0; i < data.size(); i++) {
            if (selectedFiles.contains(data.get(i)) != allSelected) {
                select(i, allSelected);
            }
        }
    }

    private void select(int position, boolean isSel) {
        if (isSel) {
            selectedFiles.add(data.get(position));
        } else {
            selectedFiles.remove(data.get(position));
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "delMore");
        bundle.putBoolean("isSel", isSel);
        bundle.putInt("value", position);
        listener.onFragmentInteraction(bundle);
    }

    @Override
    public void convert(ViewHolder holder, DownloadFile item, final int position) {
        ImageLoader.loadImage(item.getFCoverImg(), (ImageView) holder.getView(R.id.item_file_download_iv_cover), DisplayUtils.dp2px(context, 8));
        holder.setText(R.id.item_file_download_tv_title, item.getFTitle());
        holder.setText(R.id.item_file_download_tv_size, item.getFSize());
        holder.setText(R.id.item_file_download_tv_time, item.getFTime());
        // Type 1 is pictures, so only videos show the play badge.
        holder.setVisible(R.id.item_file_download_iv_play, item.getFType() != 1);
        holder.setVisible(R.id.item_file_download_cb_chose, selectMode);
        holder.setVisible(R.id.item_file_download_iv_del, !selectMode);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_file_download_cb_chose);
        // Cleared first, so showing the state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedFiles.contains(item));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                select(position, isChecked);
            }
        });
        holder.setOnClickListener(R.id.item_file_download_iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "delLocal");
                bundle.putInt("value", position);
                listener.onFragmentInteraction(bundle);
            }
        });
    }
}
