/*
 * Handles changing the account phone. sendVerifyCode requests a code for a phone, and changePhone
 * submits the current phone, the new phone and that code. Failures are logged through ErrorLogger
 * and their message shown with showLoginError or showError. A successful change calls
 * showLoginSuccess, and a sent code calls enableResend.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class ChangePhonePresenter implements AppInfoContract.LoginUserPresenter {

    private AppInfoContract.LoginUserView view;

    private LoginUserRepository repository;

    public ChangePhonePresenter(AppInfoContract.LoginUserView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * The String result from the repository is discarded; the view learns only that the change
     * succeeded or the failure's message.
     */
    @Override public void changePhone(String phone, String newPhone, String verifyCode) {
        repository.userChangePhone(phone, newPhone, verifyCode, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.showLoginError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.showLoginSuccess();
            }
        });

    }

    /**
     * Requests a verification code for the given phone. Call it before changePhone so a code exists to
     * check.
     */
    @Override public void sendVerifyCode(String phone) {
        repository.getVerify(phone, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.showError(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Only a successful send calls enableResend; on failure the view gets showError
                // instead.
                view.enableResend();
            }
        });
    }

    @Override
    public void start() {

    }
}
