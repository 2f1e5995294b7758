/*
 * Binds each report reason to a check box and keeps the checked reasons in a set of id strings
 * owned by the adapter. A recycled row is therefore redrawn from that set, not from the box's old
 * state. Every check change updates the set first and then forwards a Bundle to the fragment
 * listener, one Bundle per change.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.ComOpinion;
import com.zenberen.base.OnFragmentInteractionListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * Report reasons as check boxes; checking one sends "sel" and unchecking "unsel", with the
 * reason's id as "value".
 */
public class OpinionOptionAdapter extends CommonAdapter<ComOpinion> {
    private OnFragmentInteractionListener listener;
    /**
     * Ids are stored as strings built with "" + item.getId(), so add, remove and contains must all
     * use that same form; a repeated id is kept once because this is a set.
     */
    private Set<String> selectedIds = new HashSet<>();

    public OpinionOptionAdapter(Context context, int layoutId, List<ComOpinion> data, OnFragmentInteractionListener listener) {
        super(context, layoutId, data);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final ComOpinion item, int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_user_oponion_cb);
        // Cleared first, so setting the text and state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(item.getTitle());
        // Restores the row's state from selectedIds and not from the recycled box; because the
        // listener was cleared above, this call reports nothing.
        checkBox.setChecked(selectedIds.contains("" + item.getId()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedIds.add("" + item.getId());
                } else {
                    selectedIds.remove("" + item.getId());
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", isChecked ? "sel" : "unsel");
                bundle.putString("value", "" + item.getId());
                // The listener from the constructor is called on every change with no null check,
                // so it must not be null.
                listener.onFragmentInteraction(bundle);
            }
        });
    }
}
