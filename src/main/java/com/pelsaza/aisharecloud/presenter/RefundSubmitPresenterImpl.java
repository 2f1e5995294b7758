/*
 * Hands the five form strings to the repository's userRefund call and maps the outcome to the
 * view. On success it shows the success state and ignores the returned string. On an error it logs
 * the throwable and code, and only the message is shown. No field is validated here; the NonNull
 * annotations only document what the form is expected to pass.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

/**
 * Presenter that sends a refund request and tells the form whether it was taken.
 */
public class RefundSubmitPresenterImpl implements UserContract.RefundSubmitPresenter {

    private UserContract.RefundSubmitView view;
    private LoginUserRepository loginUserRepository;

    public RefundSubmitPresenterImpl(UserContract.RefundSubmitView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void submitRefund(@NonNull String real_name, @NonNull String mobile, @NonNull String account,
                             @NonNull String amount, @NonNull String reason) {
        // Every call sends its own request, so a second submit before the answer arrives sends a
        // second refund request.
        loginUserRepository.userRefund(real_name, mobile, account, amount, reason, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showRefundSubmitSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.showRefundSubmitError(msg);
            }
        });
    }

    /**
     * Does nothing; a request goes out only through submitRefund.
     */
    @Override
    public void start() {

    }
}
