/*
 * Login screen where the user enters a mobile number and a verification code. An edit in either
 * field resizes that field's text and recolors the login button. Clicks either request a code or
 * submit both trimmed values to the presenter. Presenter callbacks show a toast, start a 60-second
 * countdown on the code button, or close the screen with RESULT_OK. The presenter is created in
 * onCreate, so the click handling depends on it already being set.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.presenter.LoginPresenter;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.ui.main.view.VerifyCodeCountdown;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseActivity;

public class UserLoginActivity extends BaseActivity implements AppInfoContract.AccountView {
    @BindView(R.id.user_login_iv_close)
    ImageView userLoginIvClose;
    @BindView(R.id.login_user_et_mobile)
    EditText loginUserEtMobile;
    @BindView(R.id.login_user_et_verify)
    EditText loginUserEtVerify;
    @BindView(R.id.login_user_tv_verify)
    TextView loginUserTvVerify;
    @BindView(R.id.login_user_tv_login)
    TextView loginUserTvLogin;
    private AppInfoContract.AccountPresenter presenter;

    @Override
    public void initParam() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void showAccountError(String message) {
        ToastUtils.showToast(message);
    }
    @Override
    public void showAccountSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onVerifyCodeSent() {
        // The countdown starts only after the presenter reports that the code was sent, not on the
        // click itself.
        startCountdown(60);
    }


    @Override
    public void showErrorToast(String message) {
        ToastUtils.showToast(message);
    }

    @OnTextChanged(value = R.id.login_user_et_verify, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterPTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            // The field shows 23sp once it has non-blank text, and 13sp when empty or only spaces.
            loginUserEtVerify.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        } else {
            loginUserEtVerify.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        // Both fields are read, so an edit in one field can change the button's look depending on
        // the other field.
        updateLoginButtonState();
    }

    @OnTextChanged(value = R.id.login_user_et_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            loginUserEtMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        } else {
            loginUserEtMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        updateLoginButtonState();
    }

    /**
     * Greys the code button while a VerifyCodeCountdown built with the button, a fixed label, i
     * and a step of 1 runs, and switches the button to colorDuePink when that countdown reports
     * finish.
     */
    private void startCountdown(int i) {
        VerifyCodeCountdown countdown = new VerifyCodeCountdown(loginUserTvVerify, "获取验证码", i, 1);
        countdown.setOnFinishListener(new VerifyCodeCountdown.CountDownListener() {
            @Override
            public void onTick() {
            }

            @Override
            public void onFinish() {
                loginUserTvVerify.setTextColor(ContextCompat.getColor(UserLoginActivity.this, R.color.colorDuePink));
            }
        });
        // Set before start() so the button shows color99 as soon as the countdown begins.
        loginUserTvVerify.setTextColor(ContextCompat.getColor(UserLoginActivity.this, R.color.color99));
        countdown.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarColor(0, true);
        // This is the only place the presenter is set; the code request and login clicks call it
        // without a null check.
        setPresenter(new LoginPresenter(this, RepositoryFactory.getLoginUserRepository()));
        // FLAG_SECURE keeps the typed number and code out of screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }


    @OnClick({R.id.user_login_iv_close, R.id.login_user_tv_login, R.id.login_user_tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_login_iv_close:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.login_user_tv_verify:
                // An empty mobile field makes this click do nothing. A field of only spaces still
                // passes this check and is sent trimmed, as an empty string.
                if (!loginUserEtMobile.getText().toString().isEmpty()) {
                    presenter.sendVerifyCode(loginUserEtMobile.getText().toString().trim());
                }
                break;
            case R.id.login_user_tv_login:
                // Both checks use the untrimmed text, so input of only spaces passes them and
                // reaches the presenter as an empty string after trim.
                if (loginUserEtMobile.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (loginUserEtVerify.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                presenter.login(loginUserEtMobile.getText().toString().trim(), loginUserEtVerify.getText().toString().trim());
                break;
        }
    }

    //更新登录按钮状态
    private void updateLoginButtonState() {
        // Uses plain isEmpty while the size handlers trim first. For example, a mobile field
        // holding "  " shows 13sp text, yet the button turns pink if the code field has text.
        if (!loginUserEtMobile.getText().toString().isEmpty() && !loginUserEtVerify.getText().toString().isEmpty()) {
            loginUserTvLogin.setBackgroundResource(R.drawable.bg_za_ze_pink_25_corners);
        } else {
            loginUserTvLogin.setBackgroundResource(R.drawable.bg_d8_24_corners);
        }
    }

    @Override
    public void setPresenter(@NonNull AppInfoContract.AccountPresenter presenter) {
        this.presenter = presenter;
    }

}
