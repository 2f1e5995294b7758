/*
 * Binds running downloads to rows and keeps a local set of paused work ids that decides each row's
 * pause icon. A tap on the icon flips the work's id in that set, redraws the row and reports the
 * new state to the host listener. setAllPaused rewrites the whole set and redraws every row. Pause
 * state is keyed by work id, not by position, so it stays with a work when rows shift. The delete
 * message carries the position captured when the row was bound.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.zenberen.base.OnFragmentInteractionListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * Running downloads. The pause icon sends "toPause" with the work id as "wid" and "value" true to
 * pause, false to resume; the delete icon sends "delDownloading" with the row's position. Progress,
 * size and speed are written into the rows by the host.
 */
public class DownloadingFileAdapter extends CommonAdapter<WordDetail> {
    private OnFragmentInteractionListener listener;
    /**
     * Changes only through taps and setAllPaused, so it reflects what this adapter was told rather
     * than any state read back from the downloads.
     */
    private Set<Integer> pausedIds = new HashSet<>();

    public DownloadingFileAdapter(Context context, int layoutId, List<WordDetail> data, OnFragmentInteractionListener listener) {
        super(context, layoutId, data);
        this.listener = listener;
    }

    /**
     * Shows every row as paused or as running.
     */
    public void setAllPaused(boolean allPaused) {
        // Cleared first, so passing false leaves every row running. Passing true rebuilds the set
        // from the current data, which also drops ids of works no longer listed.
        pausedIds.clear();
        if (allPaused) {
            for (WordDetail detail : data) {
                pausedIds.add(detail.getWorks().getId());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, WordDetail item, final int position) {
        // Captured as final so both click listeners act on this row's work even after the holder
        // is reused for another item.
        final int wid = item.getWorks().getId();
        ImageLoader.loadImage(item.getWorks().getCover_img(), (ImageView) holder.getView(R.id.item_file_downloading_iv_cover), DisplayUtils.dp2px(context, 8));
        holder.setText(R.id.item_file_downloading_tv_title, item.getWorks().getTitle());
        // A paused row offers play, a running one pause.
        holder.setImageResource(R.id.item_file_downloading_iv_pause, pausedIds.contains(wid) ? R.mipmap.ico_djbf : R.mipmap.ico_djzt);
        holder.setOnClickListener(R.id.item_file_downloading_iv_pause, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if wid 7 is not in the set, pause is true, so 7 is added and value true
                // is sent. A second tap removes 7 and sends false.
                boolean pause = !pausedIds.contains(wid);
                if (pause) {
                    pausedIds.add(wid);
                } else {
                    pausedIds.remove(wid);
                }
                // Redraws only this row so its icon matches the updated set.
                notifyItemChanged(position);
                Bundle bundle = new Bundle();
                bundle.putString("type", "toPause");
                bundle.putInt("wid", wid);
                bundle.putBoolean("value", pause);
                listener.onFragmentInteraction(bundle);
            }
        });
        holder.setOnClickListener(R.id.item_file_downloading_iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "delDownloading");
                bundle.putInt("value", position);
                listener.onFragmentInteraction(bundle);
            }
        });
    }
}
