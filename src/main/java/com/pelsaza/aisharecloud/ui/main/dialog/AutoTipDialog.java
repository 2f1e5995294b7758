/*
 * Shows a centered prompt about video auto-play that neither the back key nor an outside tap can
 * close. Only its two buttons or dismissExisting() close it. Cancel stores false for the
 * notice-allow flag, while confirm stores auto-play mode 1, tells the listener with a Bundle of
 * type "play" and closes. The static show() replaces any dialog it is tracking with a new one.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.pelsaza.aisharecloud.config.AppPrefs;

import com.zenberen.base.OnFragmentInteractionListener;

/**
 * 自动播放提示.
 */

public class AutoTipDialog {
    private Dialog dialog;
    /**
     * No dismiss listener clears this field, so after a button closes the dialog it stays
     * referenced until the next show() or dismissExisting().
     */
    private static AutoTipDialog instance=null;
    private OnFragmentInteractionListener listener;
    @BindView(R.id.dialog_auto_tip_tv_cancel)
    TextView dialogAutoTipTvCancel;
    @BindView(R.id.dialog_auto_tip_tv_sure)
    TextView dialogAutoTipTvSure;
    public AutoTipDialog(Context act, OnFragmentInteractionListener listener) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.dialog_auto_wifi, null);
        ButterKnife.bind(this, dialogLayout);
        this.listener=listener;
        dialog = new Dialog(act, R.style.MyDialogStyle);
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public static void show(Context act, OnFragmentInteractionListener listener) {
        dismissExisting();
        instance = new AutoTipDialog(act, listener);
        instance.display();
    }

    public static void dismissExisting() {
        //删除对话框...
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }

    public void display() {
        dialog.show();
    }
    @OnClick({ R.id.dialog_auto_tip_tv_cancel, R.id.dialog_auto_tip_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_auto_tip_tv_cancel:
                // Cancel only records the flag; no mode is written and the listener is not called.
                AppPrefs.setNoticeAllowPlay(false);
                dismiss();
                break;
            case R.id.dialog_auto_tip_tv_sure:
               // Mode 1 is the value AutoPlayDialog shows as its always row. It is saved before
               // the listener is told, and no value goes in the Bundle.
               AppPrefs.setAutoPlayVideo(1);
                Bundle data=new Bundle();
                data.putString("type","play");
                listener.onFragmentInteraction(data);
                dismiss();
                break;
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
