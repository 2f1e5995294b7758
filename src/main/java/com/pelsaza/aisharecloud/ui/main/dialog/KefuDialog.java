/*
 * Shows a centered, full-width popup with one image loaded from a URL and a close button. The
 * static show() dismisses any popup it is tracking before it creates the next one, so the static
 * field holds at most one instance. ButterKnife binding in the constructor fills the image fields
 * and sends close clicks to dismiss().
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.util.ImageLoader;

public class KefuDialog {
    private Dialog dialog;
    /**
     * Holds the popup opened by show(); dismissCurrent() dismisses it and sets the field back to
     * null.
     */
    private static KefuDialog instance;
    @BindView(R.id.dialog_kf_iv_close)
    ImageView dialogKfIvClose;
    @BindView(R.id.dialog_kf_iv_pic)
    ImageView dialogKfIvPic;

    public KefuDialog(Activity context, String url) {
        LinearLayout root = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_kefu, null);
        ButterKnife.bind(this, root);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(root);
        // A tap outside the window also dismisses the dialog, but instance still refers to it
        // until the next show() or dismissCurrent().
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ImageLoader.loadImage(url, dialogKfIvPic, new CenterCrop());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 展示对话框
     *
     * @param context
     * @param url
     */
    public static void show(Activity context, String url) {
        dismissCurrent();
        instance = new KefuDialog(context, url);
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


    @OnClick(R.id.dialog_kf_iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
