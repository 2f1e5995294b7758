/*
 * Shows a centered dialog where the user picks one of three video auto-play modes, 0, 1 or 2, one
 * per row, starting from the value stored in AppPrefs. Tapping a row only moves the selection mark
 * through setAutoPlayMode, which also keeps the chosen number. Nothing is saved until confirm
 * writes the number to AppPrefs, reports it to the listener in a Bundle and closes the dialog. The
 * static show() keeps at most one dialog in instance by dismissing the previous one before
 * building the next, and the dismiss listener clears that slot when the tracked dialog closes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.config.AppPrefs;

import com.zenberen.base.OnFragmentInteractionListener;

public class AutoPlayDialog {
    private OnFragmentInteractionListener listener;
    /**
     * Holds the mode that confirm will save; the constructor overwrites the -1 with the stored
     * value before any click can arrive.
     */
    private int autoPlayMode=-1;
    private Dialog dialog;
    /**
     * A single slot shared by every caller of show() and dismissExisting(); only the dialog stored
     * here can be closed through the static methods.
     */
    private static AutoPlayDialog instance;

    @BindView(R.id.dialog_auto_play_cb_wifi)
    ImageView dialogAutoPlayCbWifi;
    @BindView(R.id.dialog_auto_play_ll_wifi)
    LinearLayout dialogAutoPlayLlWifi;
    @BindView(R.id.dialog_auto_play_cb_always)
    ImageView dialogAutoPlayCbAlways;
    @BindView(R.id.dialog_auto_play_ll_always)
    LinearLayout dialogAutoPlayLlAlways;
    @BindView(R.id.dialog_auto_play_cb_never)
    ImageView dialogAutoPlayCbNever;
    @BindView(R.id.dialog_auto_play_ll_never)
    LinearLayout dialogAutoPlayLlNever;
    @BindView(R.id.dialog_auto_play_tv_cancel)
    TextView dialogAutoPlayTvCancel;
    @BindView(R.id.dialog_auto_play_tv_sure)
    TextView dialogAutoPlayTvSure;

    public AutoPlayDialog(Activity act, OnFragmentInteractionListener listener) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.dialog_auto_play_video, null);
        // Binding must come before setAutoPlayMode at the end of the constructor, because that
        // call touches the check-mark ImageViews, which are null until bound.
        ButterKnife.bind(this, dialogLayout);
        this.listener=listener;
        dialog = new Dialog(act, R.style.MyDialogStyle);
        dialog.setContentView(dialogLayout);
        // Closed any way, it stops being the tracked instance and keeps no Activity alive.
        dialog.setOnDismissListener(d -> { if (instance == this) instance = null; });
        // A tap outside closes the dialog the same way cancel does, so the selection is dropped
        // and AppPrefs keeps its old value.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // For example, a stored 1 marks the always row and leaves the other two unselected; a
        // stored value outside 0 to 2 is kept in the field but changes no mark.
        setAutoPlayMode (AppPrefs.getAutoPlayVideo());
    }

    public static void show(Activity act, OnFragmentInteractionListener listener) {
        // Closing the old dialog first means the new one replaces it rather than stacking; the
        // identity check in the dismiss listener stops the old dialog's close callback from
        // clearing the new instance if it runs later.
        dismissExisting();
        instance = new AutoPlayDialog(act, listener);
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
    @OnClick({R.id.dialog_auto_play_ll_wifi, R.id.dialog_auto_play_ll_always, R.id.dialog_auto_play_ll_never, R.id.dialog_auto_play_tv_cancel, R.id.dialog_auto_play_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_auto_play_ll_wifi:
                // Only the Wi-Fi row also records the notice-allow flag, and it does so at tap
                // time, so the flag stays set even if the user then cancels.
                AppPrefs.setNoticeAllowPlay(true);
                setAutoPlayMode(0);
                break;
            case R.id.dialog_auto_play_ll_always:
                setAutoPlayMode(1 );
                break;
            case R.id.dialog_auto_play_ll_never:
                setAutoPlayMode(2);
                break;
            case R.id.dialog_auto_play_tv_cancel:
                // Closes without touching AppPrefs or the listener.
                dismiss();
                break;
            case R.id.dialog_auto_play_tv_sure:
                // Confirm saves the mode before calling the listener, so the listener sees the
                // stored value already in place; the Bundle carries type "autoPlay" and the number
                // under "value".
                Bundle data=new Bundle();
                data.putString("type","autoPlay");
                data.putInt("value",autoPlayMode);
                AppPrefs.setAutoPlayVideo(autoPlayMode);
                listener.onFragmentInteraction(data);
                dismiss();
                break;
        }
    }

    /**
     * The dismiss listener set in the constructor clears the static instance.
     */
    public void dismiss() {
        dialog.dismiss();
    }
    /**
     * Keeps the chosen number and gives the matching row the selected mark and the other two the
     * unselected mark, so exactly one row looks chosen for 0, 1 or 2.
     */
    private void setAutoPlayMode(int autoPlayMode) {
        this.autoPlayMode=autoPlayMode;
        if (autoPlayMode==0){
            dialogAutoPlayCbWifi.setBackgroundResource(R.mipmap.oval_sel);
            dialogAutoPlayCbAlways.setBackgroundResource(R.mipmap.oval_nor);
            dialogAutoPlayCbNever.setBackgroundResource(R.mipmap.oval_nor);

        }else if (autoPlayMode==1){
            dialogAutoPlayCbWifi.setBackgroundResource(R.mipmap.oval_nor);
            dialogAutoPlayCbAlways.setBackgroundResource(R.mipmap.oval_sel);
            dialogAutoPlayCbNever.setBackgroundResource(R.mipmap.oval_nor);

        }else if (autoPlayMode==2){
            dialogAutoPlayCbWifi.setBackgroundResource(R.mipmap.oval_nor);
            dialogAutoPlayCbAlways.setBackgroundResource(R.mipmap.oval_nor);
            dialogAutoPlayCbNever.setBackgroundResource(R.mipmap.oval_sel);

        }
    }
}
