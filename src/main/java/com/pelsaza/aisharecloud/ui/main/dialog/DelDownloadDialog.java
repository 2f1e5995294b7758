/*
 * Shows a modal confirmation with cancel and confirm actions. Confirm closes the dialog and then
 * sends the listener a Bundle of type "delDownload" with no value. A static field keeps the one
 * dialog opened by showNew, which replaces any earlier one. An outside touch also closes it, and
 * dismiss swallows any exception raised while closing.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;

import com.zenberen.base.OnFragmentInteractionListener;

public class DelDownloadDialog {

    @BindView(R.id.del_download_tv_cancel)
    TextView delDownloadTvCancel;
    @BindView(R.id.del_download_tv_order)
    TextView delDownloadTvOrder;

    private OnFragmentInteractionListener listener;
    private Dialog dialog;
    /**
     * Changed only in showNew and dismissCurrent.
     */
    private static DelDownloadDialog instance;

    public DelDownloadDialog(Activity activity, OnFragmentInteractionListener listener) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_del_downloading, null);
        ButterKnife.bind(this, inflate);
        this.listener = listener;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(inflate);
        // An outside touch closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }


    public static void showNew(Activity activity, OnFragmentInteractionListener listener) {
        dismissCurrent();
        instance = new DelDownloadDialog(activity, listener);
        instance.show();
    }

    public static void dismissCurrent() {
        if (instance != null)
            instance.dismiss();
        instance = null;
    }

    public void show() {
        dialog.show();
    }

    @OnClick({R.id.del_download_tv_cancel, R.id.del_download_tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_download_tv_cancel:
                dismiss();
                break;
            case R.id.del_download_tv_order:
                // Here the dialog closes before the listener is called, the reverse of the
                // nickname dialog, so the callback runs after it is already closing.
                dismiss();
                Bundle bundle=new Bundle();
                bundle.putString("type","delDownload");
                listener.onFragmentInteraction(bundle);
                break;
        }
    }

    public void dismiss() {
        // Any exception from Dialog.dismiss is printed and not rethrown, so callers such as
        // dismissCurrent and onViewClicked carry on normally.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
