/*
 * Asks the repository for one page of refunds, ten per page, and relays the callback to the view.
 * On success the whole UserRefund goes to showRefundList. On error the throwable, code and message
 * are logged, and only the message reaches the view. The page number is passed through unchanged,
 * so the caller decides where numbering starts.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.UserRefund;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

/**
 * Presenter that loads the user's refund requests one page at a time and passes each page or the
 * error message to the list view.
 */
public class RefundListPresenter implements UserContract.RefundPresenter {

    private UserContract.RefundView view;
    private LoginUserRepository loginUserRepository;

    public RefundListPresenter(UserContract.RefundView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void requestRefundList(int page) {
        // Each call starts a new request; earlier ones are not cancelled, so their answers still
        // reach the view in whatever order they arrive.
        loginUserRepository.userRefundList(page, 10, new Callback<UserRefund>() {
            @Override
            public void onSuccess(UserRefund result) {
                view.showRefundList(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getRefundListError(msg);
            }
        });
    }

    /**
     * Does nothing, so nothing loads until the view calls requestRefundList.
     */
    @Override
    public void start() {

    }
}
