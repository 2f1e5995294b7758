/*
 * Shows a modal dialog for changing the account's phone number, where the user enters the old
 * number, the new number and a verification code. It acts as the view for a ChangePhonePresenter
 * built in the constructor. Clicks call presenter.sendVerifyCode or presenter.changePhone, and the
 * presenter answers through enableResend, showError, showLoginError and showLoginSuccess. showNew
 * keeps one static tracked instance and replaces it on each call. On success the listener receives
 * a Bundle of type "userChangeSuccess" and the dialog closes.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.presenter.ChangePhonePresenter;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.ui.main.view.VerifyCodeCountdown;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

/**
 *  修改手机号dialog
 */
public class ChangePhoneDialog implements AppInfoContract.LoginUserView{
    @BindView(R.id.dialog_change_phone_et_old_phone)
    EditText dialogChangePhoneEtOldPhone;
    @BindView(R.id.dialog_change_phone_et_new_phone)
    EditText dialogChangePhoneEtNewPhone;
    @BindView(R.id.dialog_change_phone_et_verify)
    EditText dialogChangePhoneEtVerify;
    @BindView(R.id.dialog_change_phone_tv_get_verify)
    TextView dialogChangePhoneTvGetVerify;
    @BindView(R.id.dialog_change_phone_tv_cancel)
    TextView dialogChangePhoneTvCancel;
    @BindView(R.id.dialog_change_phone_tv_sure)
    TextView dialogChangePhoneTvSure;
    private OnFragmentInteractionListener listener;
    private Dialog dialog;
    /**
     * Set only through setPresenter, which the constructor calls right after binding.
     */
    private AppInfoContract.LoginUserPresenter presenter;

    private static ChangePhoneDialog instance;

    public static void showNew(Activity activity, OnFragmentInteractionListener listener) {
        // The tracked dialog is closed before the next is created, so only one is on screen
        // through this entry point.
        dismissCurrent();
        instance = new ChangePhoneDialog(activity, listener);
        instance.show();
    }

    public static void dismissCurrent() {
        if (instance != null)
            instance.dismiss();
        instance = null;
    }

    public ChangePhoneDialog(Activity activity, OnFragmentInteractionListener listener) {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_change_phone, null);
        ButterKnife.bind(this, inflate);
        // Created after ButterKnife.bind, so the presenter gets a view whose fields are already
        // filled. The repository comes from RepositoryFactory.
        setPresenter(new ChangePhonePresenter(this, RepositoryFactory.getLoginUserRepository()));
        this.listener = listener;
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(inflate);
        // Closed any way, it stops being the tracked instance and keeps no Activity alive.
        dialog.setOnDismissListener(d -> { if (instance == this) instance = null; });
        // An outside tap leaves the dialog open, so entered numbers survive a stray touch.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Called by the presenter. Starts a countdown on the get-code button, passing 60 as its count.
     */
    @Override
    public void enableResend() {
        startCountdown(60 );
    }

    /**
     * Presenter errors are shown as a plain toast with the given text.
     */
    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @OnClick({R.id.dialog_change_phone_tv_get_verify, R.id.dialog_change_phone_tv_cancel, R.id.dialog_change_phone_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_change_phone_tv_get_verify:
                // Only the new number is needed to request a code. Blank or space-only input stops
                // here with a toast and makes no presenter call.
                if(TextUtils.isEmpty(dialogChangePhoneEtNewPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                // The button is left as it is here. It changes only when the presenter calls
                // enableResend.
                presenter.sendVerifyCode(dialogChangePhoneEtNewPhone.getText().toString().trim());
                break;
            case R.id.dialog_change_phone_tv_cancel:
                dismiss();
                break;
            case R.id.dialog_change_phone_tv_sure:
                // Fields are checked in the order old, new, code, and the first empty one shows
                // its own toast and returns. For example, with the old number filled and the new
                // one blank, only the new-number prompt appears.
                if(TextUtils.isEmpty(dialogChangePhoneEtOldPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入旧手机号");
                    return;
                } else if(TextUtils.isEmpty(dialogChangePhoneEtNewPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入新手机号");
                    return;
                } else if(TextUtils.isEmpty(dialogChangePhoneEtVerify.getText().toString().trim())) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                } else {
                    // All three trimmed values go to the presenter. The dialog stays open until
                    // showLoginSuccess closes it.
                    presenter.changePhone(dialogChangePhoneEtOldPhone.getText().toString().trim(),dialogChangePhoneEtNewPhone.getText().toString().trim()
                            ,dialogChangePhoneEtVerify.getText().toString().trim());
                }

                break;
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Takes an Object and casts it, so passing anything other than a LoginUserPresenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(@NonNull Object presenter) {
        this.presenter = (AppInfoContract.LoginUserPresenter) presenter;
    }

    /**
     * Each call creates a new countdown on the button. The background is switched for the run and
     * switched back in onFinish.
     */
    private void startCountdown(int count) {
        // The countdown is given the get-code TextView itself, a label string and the count passed
        // in from enableResend.
        VerifyCodeCountdown countdown = new VerifyCodeCountdown(dialogChangePhoneTvGetVerify, "获取验证码", count, 1);
        countdown.setOnFinishListener(new VerifyCodeCountdown.CountDownListener() {
            @Override
            public void onFinish() {
                dialogChangePhoneTvGetVerify.setBackgroundResource(R.drawable.bg_sat_pink_8_corners);
            }

            @Override
            public void onTick() {

            }
        });
        // Set before start(), so the changed background is already showing when the countdown
        // begins.
        dialogChangePhoneTvGetVerify.setBackgroundResource(R.drawable.bg_pi_pink_8_corners);
        countdown.start();
    }

    /**
     * Failures of the change request are shown the same way as showError, as a toast.
     */
    @Override
    public void showLoginError(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Notifies the listener before dismissing, so the callback runs with the dialog still present.
     * The Bundle carries only type and no value.
     */
    @Override
    public void showLoginSuccess() {
        ToastUtils.showToast("更换成功");
        Bundle bundle=new Bundle();
        bundle.putString("type","userChangeSuccess");
        listener.onFragmentInteraction(bundle);
        dismiss();
    }


}
