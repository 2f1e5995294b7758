/*
 * Shows a full-screen modal with an animated loading indicator that the user cannot close. Callers
 * open it with show() and close it with dismissCurrent(), and one static field tracks the dialog
 * that is open.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;
import com.wang.avi.AVLoadingIndicatorView;

import com.zenberen.base.OnFragmentInteractionListener;

public class LoadingDialog {
    private Dialog dialog;

    private OnFragmentInteractionListener listener;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    private static LoadingDialog instance;

    public LoadingDialog(Activity context) {
        LinearLayout root = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_loading, null);
        ButterKnife.bind(this, root);
        this.listener = listener;
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(root);
        // With both cancel options off, neither the back key nor an outside tap closes it, so a
        // caller that shows it must also call dismissCurrent().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // MATCH_PARENT on both axes makes the window span the whole screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * 展示对话框
     *
     * @param context
     */
    public static void show(Activity context) {
        dismissCurrent();
        instance = new LoadingDialog(context);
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
        // The indicator is started here, not in the constructor.
        avi.show();
    }

    public void dismiss() {
        // The indicator is hidden before the dialog closes. Any exception from either call is
        // printed and swallowed, so dismissCurrent() still goes on to clear instance.
        try {
            avi.hide();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
