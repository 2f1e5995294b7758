/*
 * Shows a full-screen chooser between uploading a video and uploading a picture. Choosing one
 * sends the listener a Bundle whose "type" is "video" or "pic". A click on any bound view,
 * including the main layout, closes the dialog. show() dismisses any tracked dialog first and
 * keeps the new one in a static field.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;

import com.zenberen.base.OnFragmentInteractionListener;

public class UploadDialog {
    private Dialog dialog;
    @BindView(R.id.dialog_upload_main)
    LinearLayout dialogUploadMain;
    private OnFragmentInteractionListener listener;
    private static UploadDialog instance;
    @BindView(R.id.dialog_upload_video)
    ImageView dialogUploadVideo;
    @BindView(R.id.dialog_upload_pic)
    ImageView dialogUploadPic;

    public UploadDialog(Activity context, OnFragmentInteractionListener listener) {
        LinearLayout root = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_upload, null);
        ButterKnife.bind(this, root);
        this.listener=listener;
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Both dimensions are MATCH_PARENT, unlike the WRAP_CONTENT height of the other popups
        // here, so the window covers the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 展示对话框
     *
     * @param context
     */
    public static void show(Activity context,OnFragmentInteractionListener listener) {
        dismissCurrent();
        instance = new UploadDialog(context, listener);
        instance.display();
    }

    /**
     * 销毁正在显示的对话框
     */
    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }


    public void display() {
        dialog.show();
    }


    /**
     * Clicks on dialogUploadMain match no case, so they send nothing and only reach the dismiss()
     * call below.
     */
    @OnClick({R.id.dialog_upload_video, R.id.dialog_upload_pic,R.id.dialog_upload_main
                })
    public void onViewClicked(View view) {
        Bundle bd=new Bundle();
        switch (view.getId()) {
            case R.id.dialog_upload_video:
                bd.putString("type","video");
                // The listener runs before dismiss(), so it must be non-null whenever a video or
                // picture choice can be tapped.
                listener.onFragmentInteraction(bd);
                break;
            case R.id.dialog_upload_pic:
                bd.putString("type","pic");
                listener.onFragmentInteraction(bd);
                break;
        }
        // Runs for every bound view, so each tap closes the dialog whatever the choice.
        dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
