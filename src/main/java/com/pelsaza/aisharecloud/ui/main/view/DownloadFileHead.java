package com.pelsaza.aisharecloud.ui.main.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaza.aisharecloud.R;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;

/**
 * Holds the views of the download list header (head_download_file): the counters, the list of
 * running downloads with its pause-all switch, and the VIP prompt.
 */
public class DownloadFileHead {
    public TextView headDownloadFileTvIngNum;
    public TextView headDownloadFileTvFinishNum;
    public TextView headDownloadFileTvAllPause;
    public LinearLayout headDownloadFileLlDownloading;
    public RecyclerView headDownloadFileDownloadingRv;
    public View headDownloadFileRekVipClose;

    private boolean allPaused;

    public DownloadFileHead(BaseActivity activity, View view, final OnFragmentInteractionListener listener) {
        // Inflated without a parent, the header would only wrap its content in the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headDownloadFileTvIngNum = view.findViewById(R.id.head_download_file_tv_ing_num);
        headDownloadFileTvFinishNum = view.findViewById(R.id.head_download_file_tv_finish_num);
        headDownloadFileTvAllPause = view.findViewById(R.id.head_download_file_tv_all_pause);
        headDownloadFileLlDownloading = view.findViewById(R.id.head_download_file_ll_downloading);
        headDownloadFileDownloadingRv = view.findViewById(R.id.head_download_file_downloading_rv);
        headDownloadFileRekVipClose = view.findViewById(R.id.head_download_file_rek_vip_close);
        // Each tap flips between pausing and resuming every running download; "value" is true
        // for pause.
        headDownloadFileTvAllPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allPaused = !allPaused;
                headDownloadFileTvAllPause.setText(allPaused ? "全部开始" : "全部暂停");
                Bundle bundle = new Bundle();
                bundle.putString("type", "allPause");
                bundle.putBoolean("value", allPaused);
                listener.onFragmentInteraction(bundle);
            }
        });
        headDownloadFileRekVipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "goCharge");
                listener.onFragmentInteraction(bundle);
            }
        });
    }
}
