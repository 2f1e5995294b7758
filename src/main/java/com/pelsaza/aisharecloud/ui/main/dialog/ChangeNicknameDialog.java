/*
 * Shows a modal, full-width, centered dialog where the user types a nickname and passes it to an
 * OnFragmentInteractionListener. showNew closes whatever dialog the static instance field holds,
 * builds a new one and shows it, so that field tracks at most one dialog. The constructor inflates
 * the layout, binds the views through ButterKnife, then creates and shows the Dialog. Clicks on
 * cancel and confirm arrive in onViewClicked.
 */
package com.pelsaza.aisharecloud.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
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

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

/**
 * 修改昵称dialog
 */
public class ChangeNicknameDialog {


    @BindView(R.id.dialog_change_nickname_et_name)
    EditText dialogChangeNicknameEtName;
    @BindView(R.id.dialog_change_nickname_cancel)
    TextView dialogChangeNicknameCancel;
    @BindView(R.id.dialog_change_nickname_sure)
    TextView dialogChangeNicknameSure;

    private OnFragmentInteractionListener listener;
    private Dialog dialog;
    /**
     * The single tracked dialog. showNew replaces it, and both dismissCurrent and the dismiss
     * listener clear it.
     */
    private static ChangeNicknameDialog instance;

    public static void showNew(Activity activity, OnFragmentInteractionListener listener) {
        // The previous dialog is closed first, so a second call does not leave two dialogs stacked
        // on screen.
        dismissCurrent();
        instance = new ChangeNicknameDialog(activity, listener);
        instance.show();
    }

    public static void dismissCurrent() {
        if (instance != null)
            instance.dismiss();
        // Cleared even when dismiss has already run the listener, so the field is null after every
        // call.
        instance = null;
    }

    public ChangeNicknameDialog(Activity activity, OnFragmentInteractionListener listener) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_change_nickname, null);
        // Binding must come before any use of the fields. It fills them from the inflated view and
        // wires both TextViews to onViewClicked.
        ButterKnife.bind(this, inflate);
        this.listener = listener;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(inflate);
        // Closed any way, it stops being the tracked instance and keeps no Activity alive.
        dialog.setOnDismissListener(d -> { if (instance == this) instance = null; });
        // An outside touch does not close it. The user leaves through cancel, confirm or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The size is set after show(), on the window the Dialog now has: full screen width, and
        // the height of its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public void show() {
        dialog.show();
    }

    @OnClick({R.id.dialog_change_nickname_cancel, R.id.dialog_change_nickname_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_change_nickname_cancel:
                dismiss();
                break;
            case R.id.dialog_change_nickname_sure:
                // The text is trimmed, so input of only spaces counts as empty and shows a toast
                // instead of calling back. For example, "  Ann " is sent as "Ann".
                if (!TextUtils.isEmpty(dialogChangeNicknameEtName.getText().toString().trim())) {
                    // The listener tells this event apart by type "nickname"; value carries the
                    // trimmed text.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "nickname");
                    bundle.putString("value", dialogChangeNicknameEtName.getText().toString().trim());
                    listener.onFragmentInteraction(bundle);
                    // The dialog is dismissed only after the listener returns, so the callback
                    // runs while it is still on screen.
                    dismiss();
                } else
                    ToastUtils.showToast("请输入内容");
                break;
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
