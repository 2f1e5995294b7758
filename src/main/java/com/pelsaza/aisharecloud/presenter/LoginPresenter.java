/*
 * Logs a user in by phone verification code: sendVerifyCode asks the repository to send a code,
 * and login submits the phone and that code. On login success the returned UserInfo is saved on
 * the application singleton before the view is told. Failures in either step are logged through
 * ErrorLogger and their message shown on the view.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.data.entity.UserInfo;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class LoginPresenter implements AppInfoContract.AccountPresenter {

    private AppInfoContract.AccountView view;

    private LoginUserRepository repository;

    public LoginPresenter(AppInfoContract.AccountView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Logs in with the phone and the code sent to it. On success the user info is stored on the
     * application singleton before the view is told.
     */
    @Override public void login(String phone, String verifyCode) {
        repository.userLogin(phone, verifyCode, new HttpCallbacks.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // The user info is stored before showAccountSuccess runs, so code reacting to that
                // callback can already read it from the application.
                AiShareApplication.getInstance().saveUserInfo(info);
                view.showAccountSuccess();
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.showAccountError(msg);
            }
        });

    }

    @Override public void sendVerifyCode(String phone) {

        repository.getVerify(phone, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                // Code-sending errors use showErrorToast rather than showAccountError, keeping
                // them apart from login failures.
                view.showErrorToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.onVerifyCodeSent();
            }
        });
    }

    @Override
    public void start() {

    }
}
