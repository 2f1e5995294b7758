/*
 * Links a phone number as the view side of a sign-in contract, building its presenter in the
 * constructor from itself and the login-user repository. The get-code button checks the trimmed
 * phone field and asks the presenter to send a code. The presenter answers through
 * onVerifyCodeSent, which starts a 60-second countdown on that button. Confirm checks both fields
 * and calls bindPhone; success comes back through showSignInSuccess, which reports
 * "userBindSuccess" to the listener and closes, while errors only show a toast. The static show()
 * keeps one tracked instance, and the dismiss listener clears it.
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
import com.pelsaza.aisharecloud.presenter.BindPhonePresenter;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.ui.main.view.VerifyCodeCountdown;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.OnFragmentInteractionListener;

/**
 * 绑定手机.
 */

public class BindPhoneDialog implements AppInfoContract.SignInView {
    private Dialog dialog;
    private static BindPhoneDialog instance = null;
    private OnFragmentInteractionListener listener;
    /**
     * Set only through setPresenter, which the constructor calls before any button can be tapped.
     */
    private AppInfoContract.SignInPresenter presenter;
    @BindView(R.id.dialog_bind_phone_et_phone)
    EditText dialogBindPhoneEtPhone;
    @BindView(R.id.dialog_bind_phone_et_verify)
    EditText dialogBindPhoneEtVerify;
    @BindView(R.id.dialog_bind_phone_tv_get_verify)
    TextView dialogBindPhoneTvGetVerify;
    @BindView(R.id.dialog_bind_phone_tv_cancel)
    TextView dialogBindPhoneTvCancel;
    @BindView(R.id.dialog_bind_phone_tv_sure)
    TextView dialogBindPhoneTvSure;

    public BindPhoneDialog(Activity act, OnFragmentInteractionListener listener) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.dialog_bind_phone, null);
        ButterKnife.bind(this, dialogLayout);
        // The presenter receives this dialog as its view, so its callbacks land in the methods
        // below.
        setPresenter(new BindPhonePresenter(this, RepositoryFactory.getLoginUserRepository() ));
        this.listener = listener;
        dialog = new Dialog(act, R.style.MyDialogStyle);
        dialog.setContentView(dialogLayout);
        // Closed any way, it stops being the tracked instance and keeps no Activity alive.
        dialog.setOnDismissListener(d -> { if (instance == this) instance = null; });
        // Outside taps do not close the dialog, but the back key still can, since cancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }


    public static void show(Activity act, OnFragmentInteractionListener listener) {
        dismissExisting();
        instance = new BindPhoneDialog(act, listener);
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


    @Override
    public void onVerifyCodeSent() {
        // 60 is passed as the countdown length in seconds.
        startVerifyCountdown(60);
    }

    @Override
    public void showSignInSuccess() {
        ToastUtils.showToast("绑定成功");
        Bundle data = new Bundle();
        data.putString("type", "userBindSuccess");
        // The listener hears about success before the dialog closes.
        listener.onFragmentInteraction(data);
        dismiss();
    }

    @Override
    public void showError(String message) {
        // Both error callbacks only show a toast, so the dialog stays open with its input for
        // another try.
        ToastUtils.showToast(message);
    }

    @Override
    public void showSignInError(String message) {
        ToastUtils.showToast(message);
    }

    @OnClick({R.id.dialog_bind_phone_tv_get_verify, R.id.dialog_bind_phone_tv_cancel, R.id.dialog_bind_phone_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_bind_phone_tv_get_verify:
                // Whitespace-only input counts as empty because the text is trimmed first; for
                // example, "  " becomes "" and stops here with a toast.
                if (TextUtils.isEmpty(dialogBindPhoneEtPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                // The button is not changed here; the countdown starts only once the presenter
                // calls onVerifyCodeSent.
                presenter.sendVerifyCode(dialogBindPhoneEtPhone.getText().toString().trim());
                break;
            case R.id.dialog_bind_phone_tv_cancel:
                dismiss();
                break;
            case R.id.dialog_bind_phone_tv_sure:
                // The phone is checked before the code, so with both fields empty the user sees
                // only the phone prompt.
                if (TextUtils.isEmpty(dialogBindPhoneEtPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(dialogBindPhoneEtVerify.getText().toString().trim())) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // Both values are sent trimmed, matching the checks above.
                presenter.bindPhone(dialogBindPhoneEtPhone.getText().toString().trim(), dialogBindPhoneEtVerify.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // The cast throws ClassCastException if the argument is not a SignInPresenter.
        this.presenter = (AppInfoContract.SignInPresenter) presenter;
    }


    /**
     * The button shows "获取验证码" as its label and swaps its background while counting. onFinish
     * restores the original background.
     */
    private void startVerifyCountdown(int second) {
        // A new countdown object is made on each call with the given number of seconds.
        VerifyCodeCountdown verifyCodeCountdown = new VerifyCodeCountdown(dialogBindPhoneTvGetVerify, "获取验证码", second, 1);
        verifyCodeCountdown.setOnFinishListener(new VerifyCodeCountdown.CountDownListener() {
            @Override
            public void onFinish() {
                dialogBindPhoneTvGetVerify.setBackgroundResource(R.drawable.bg_sat_pink_8_corners);
            }

            @Override
            public void onTick() {

            }
        });
        // The counting style is applied before start(), and onFinish switches it back.
        dialogBindPhoneTvGetVerify.setBackgroundResource(R.drawable.bg_pi_pink_8_corners);
        verifyCodeCountdown.start();
    }

    /**
     * The dismiss listener set in the constructor clears the static instance.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
