/*
 * Loads one page of the user's recharge list through LoginUserRepository.userRechargeList and
 * passes the result to the view. On success the view gets the RechargeList. On failure ErrorLogger
 * records the throwable, code and message, and the view gets only the message. The view and
 * repository are fixed at construction, and start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.RechargeContract;
import com.pelsaza.aisharecloud.data.entity.RechargeList;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class RechargeListPresenterImpl implements RechargeContract.RechargeLevelPresenter {

    private RechargeContract.RechargeListView view;
    private LoginUserRepository loginUserRepository;

    public RechargeListPresenterImpl(RechargeContract.RechargeListView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void loadRechargeLevel(int page) {
        // The page size is fixed at 10, and page is forwarded without any range check.
        loginUserRepository.userRechargeList(page, 10, new Callback<RechargeList>() {
            @Override
            public void onSuccess(RechargeList result) {
                view.showRechargeList(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.showRechargeError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
