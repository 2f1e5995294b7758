/*
 * Drives a phone-binding screen in two steps: sendVerifyCode asks the repository to send a code to
 * the phone, then bindPhone submits the phone and that code. Each step's callback logs failures
 * through ErrorLogger and reports them to the view with different methods: binding errors go to
 * showSignInError, and code-sending errors go to showError. The String results from the repository
 * are not passed on.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class BindPhonePresenter implements AppInfoContract.SignInPresenter {

    /**
     * Receives every outcome of both requests; it is set once in the constructor.
     */
    private AppInfoContract.SignInView   view;

    private LoginUserRepository repository;

    public BindPhonePresenter(AppInfoContract.SignInView view, LoginUserRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Binds the phone using the code sent by sendVerifyCode. On success the view gets no data, only
     * the success signal.
     */
    @Override public void bindPhone(String phone, String verifyCode) {
        repository.userBindPhone(phone, verifyCode, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.showSignInError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.showSignInSuccess();
            }
        });
    }

    /**
     * Asks the repository to send a verification code to the phone.
     */
    @Override public void sendVerifyCode(String phone) {
        // The code request and the bind request are separate, and nothing here checks that a code
        // was requested before bindPhone runs.
        repository.getVerify(phone, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {

                ErrorLogger.log(e, errorCode, msg);
                view.showError(msg);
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
