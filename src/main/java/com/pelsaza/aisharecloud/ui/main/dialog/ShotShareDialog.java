/*
 * Shows a screenshot bitmap in a centered popup and offers to share it to WeChat, WeChat Moments
 * or QQ through the UMeng share SDK, or to save it to storage. The constructor binds the views,
 * builds and shows the dialog, and loads the bitmap into the preview. show() first dismisses any
 * tracked popup, so the static field holds one instance. Sharing uses the same bitmap for the
 * image and its thumbnail, and the class registers itself as the share callback.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.bumptech.glide.Glide;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.FileNotFoundException;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

public class ShotShareDialog implements UMShareListener {
    private Dialog dialog;
    /**
     * Also used as the Activity for ShareAction, so this must be an Activity for a share click to
     * work.
     */
    private Context context;
    /**
     * The same bitmap is previewed, shared and saved.
     */
    private Bitmap bitmap;
    private OnFragmentInteractionListener listener;
    private static ShotShareDialog instance;
    @BindView(R.id.dialog_shot_iv_close)
    ImageView dialogShotIvClose;
    @BindView(R.id.dialog_shot_iv_pic)
    ImageView dialogShotIvPic;
    @BindView(R.id.dialog_shot_ll_wechat)
    LinearLayout dialogShotLlWechat;
    @BindView(R.id.dialog_shot_ll_wechat_circle)
    LinearLayout dialogShotLlWechatCircle;
    @BindView(R.id.dialog_shot_ll_qq)
    LinearLayout dialogShotLlQq;
    @BindView(R.id.dialog_shot_ll_save)
    LinearLayout dialogShotLlSave;

    public ShotShareDialog(Context context, Bitmap bitmap, OnFragmentInteractionListener listener) {
        LinearLayout root = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_shot_screen, null);
        ButterKnife.bind(this, root);
        this.context = context;
        this.bitmap = bitmap;
        this.listener = listener;
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(root);
        // Closed any way, it stops being the tracked instance and keeps no Activity alive.
        dialog.setOnDismissListener(d -> { if (instance == this) instance = null; });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // Glide loads the in-memory bitmap into the preview after the window is shown and sized.
        Glide.with(context)
                .load(bitmap).into(dialogShotIvPic);

    }

    /**
     * 展示对话框
     *
     * @param context
     * @param bitmap
     */
    public static void show(Context context, Bitmap bitmap, OnFragmentInteractionListener listener) {
        // The older dialog's dismiss listener checks instance == this, so a late callback from it
        // cannot clear the instance assigned on the next line.
        dismissCurrent();
        instance = new ShotShareDialog(context, bitmap, listener);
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
     * Every bound view leads here. The id decides between closing, saving and sharing, and the
     * share cases leave the dialog open.
     */
    @OnClick({R.id.dialog_shot_iv_close, R.id.dialog_shot_ll_qq, R.id.dialog_shot_ll_save,
            R.id.dialog_shot_ll_wechat, R.id.dialog_shot_ll_wechat_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_shot_iv_close:
                dismiss();
                break;
            case R.id.dialog_shot_ll_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.dialog_shot_ll_save:
                // The toast and dismiss happen only if saving does not throw. On
                // FileNotFoundException the user is told and the dialog stays open.
                try {
                    StorageHelper.getInstance().saveBitmap(bitmap);
                    ToastUtils.showToast("保存成功");
                    dismiss();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("保存失败");
                }
                break;
            case R.id.dialog_shot_ll_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.dialog_shot_ll_wechat_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Wraps the bitmap twice, once as the image and once as its thumbnail, and uses SCALE
     * compression. It then starts a share to the chosen platform, with this object receiving the
     * result.
     */
    private void shareTo(SHARE_MEDIA media) {
        UMImage imageLocal = new UMImage(context, bitmap);
        UMImage imageThumbLocal = new UMImage(context, bitmap);
        imageLocal.setThumb(imageThumbLocal);
        imageLocal.compressStyle = UMImage.CompressStyle.SCALE;
        // Throws ClassCastException here if the dialog was opened with a Context that is not an
        // Activity.
        new ShareAction((Activity) context).setPlatform(media)
                .withMedia(imageLocal)
                .setCallback(this)
                .share();
    }

    /**
     * Closing through this method also triggers the dismiss listener, which clears instance if it
     * still points at this dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * All four share callbacks are left empty, so the outcome of a share is reported neither to
     * the user nor to the listener.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
