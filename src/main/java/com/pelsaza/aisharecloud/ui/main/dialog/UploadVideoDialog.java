/*
 * Shows a bottom sheet for uploading one video. The user types a title, asks the host for a cover,
 * and submits title, video paths and cover paths to the host listener. The host fills in choices
 * through refreshVideo and refreshCover, and re-enables submit with setReClick. Every dismiss
 * reports "resetVideo" to the host and resets the cover state and both labels. As in the picture
 * dialog, the static show() dismisses the instance it last created before making a new one.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

public class UploadVideoDialog implements OnFragmentInteractionListener {

    @BindView(R.id.dialog_upload_video_ll_close)
    LinearLayout dialogUploadVideoLlClose;
    @BindView(R.id.dialog_upload_video_tv_file_name)
    TextView dialogUploadVideoTvFileName;
    @BindView(R.id.dialog_upload_video_et_input)
    EditText dialogUploadVideoEtInput;
    @BindView(R.id.dialog_upload_video_tv_cover_name)
    TextView dialogUploadVideoTvCoverName;
    @BindView(R.id.dialog_upload_video_tv_up_cover)
    TextView dialogUploadVideoTvUpCover;
    /**
     * Submit text. Its id carries the picture dialog's name, but it is bound here from
     * dialog_upload_video.
     */
    @BindView(R.id.dialog_upload_pic_tv_sure)
    TextView dialogUploadPicTvSure;
    private Dialog dialog;
    private OnFragmentInteractionListener listener;

    /**
     * Instance from the last static show(). A dismiss through dismissCurrent also fires the
     * dismiss listener set in the constructor.
     */
    private static UploadVideoDialog currentDialog;

    public static void dismissCurrent() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    public static UploadVideoDialog show(Activity activity, OnFragmentInteractionListener listener) {
        dismissCurrent();
        currentDialog = new UploadVideoDialog(activity, listener);
        return currentDialog;
    }

    /**
     * Filled only by refreshVideo and never cleared on dismiss. Submit requires at least one entry
     * and sends this list as "video".
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Filled by refreshCover and replaced by an empty list on every dismiss. Submit requires at
     * least one entry and sends this list as "cover".
     */
    private ArrayList<String> coverPaths = new ArrayList<>();

    public UploadVideoDialog(Activity activity, OnFragmentInteractionListener listener) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_upload_video, null);
        ButterKnife.bind(this, rootView);
        this.listener = listener;
        dialog = new Dialog(activity, R.style.MyDialogStyleBottom);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // This runs on every dismiss: the close button, a touch outside, or replacement via
        // show(...). It sends "resetVideo", resets both labels and drops the picked cover (a new
        // list, as the one already sent may still be in use); a new video replaces videoPaths.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "resetVideo");
                listener.onFragmentInteraction(bundle);
                dialogUploadVideoTvFileName.setText("");
                // The cover label goes back to the upload_video_pic string resource.
                dialogUploadVideoTvCoverName.setText(activity.getString(R.string.upload_video_pic));
                coverPaths = new ArrayList<>();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM); //设置窗口显示在底部
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public void show() {
        dialog.show();
    }

    /**
     * Ignores every bundle it receives.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }

    @OnClick({R.id.dialog_upload_video_ll_close, R.id.dialog_upload_pic_tv_sure, R.id.dialog_upload_video_tv_up_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_upload_video_ll_close:
                dismiss();
                break;
            case R.id.dialog_upload_pic_tv_sure:
                // Checks run in the order title, video, cover. The first failure shows its toast
                // and returns, so nothing is sent unless all three pass.
                if (TextUtils.isEmpty(dialogUploadVideoEtInput.getText().toString().trim())) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u6807\u9898");
                    return;
                }
                if (videoPaths.size() < 1) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u4e00\u6bb5\u89c6\u9891");
                    return;
                }
                if (coverPaths.size() < 1) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u4e00\u5f20\u5c01\u9762");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("type", "upVideo");
                bundle.putString("title", dialogUploadVideoEtInput.getText().toString().trim());
                // The fields' own lists go into the bundle. Afterwards refreshVideo and
                // refreshCover clear and refill those same objects, while a dismiss assigns a new
                // coverPaths.
                bundle.putStringArrayList("video", videoPaths);
                bundle.putStringArrayList("cover", coverPaths);
                listener.onFragmentInteraction(bundle);
                // Disabled until setReClick, so repeated taps cannot send a second "upVideo".
                dialogUploadPicTvSure.setClickable(false);
                break;
            case R.id.dialog_upload_video_tv_up_cover:
                // This only asks the host for a cover. coverPaths changes only through
                // refreshCover or a dismiss.
                Bundle data = new Bundle();
                data.putString("type", "selVideoCover");
                listener.onFragmentInteraction(data);

                break;
        }
    }

    /**
     * Shows the dialog, replaces videoPaths in place and labels it with the first path's file
     * name. An empty list leaves videoPaths empty but keeps the previous label.
     */
    public void refreshVideo(List<String> paths) {
        show();
        videoPaths.clear();
        videoPaths.addAll(paths);
        if (videoPaths.size() > 0) {
            dialogUploadVideoTvFileName.setText(getFileName(paths.get(0)));
        }
    }

    /**
     * Same pattern for the cover: an empty list empties coverPaths and leaves the label as it was.
     */
    public void refreshCover(List<String> paths) {
        show();
        coverPaths.clear();
        coverPaths.addAll(paths);
        if (coverPaths.size() > 0) {
            dialogUploadVideoTvCoverName.setText(getFileName(paths.get(0)));
        }
    }

    /**
     * Returns the text after the last '/'. Example: "/x/y/a.mp4" gives "a.mp4", "a.mp4" gives
     * null, and "dir/" gives an empty string.
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }

    }

    /**
     * Re-enables submit only; this dialog has no add slot to restore.
     */
    public void setReClick() {
        dialogUploadPicTvSure.setClickable(true);
    }
}
