/*
 * Backs the start-up screen with three unrelated requests to LoginUserRepository: the logged-in
 * user, a first-start report, and app info looked up by title. Each request reports to its own
 * pair of view methods, and failures are logged with ErrorLogger before the message is shown.
 * Nothing here orders the calls or keeps state, so the caller decides when each runs; start() does
 * nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class StartPresenterImpl implements AppInfoContract.AppInfoPresenter {

    private AppInfoContract.AppInfoView view;
    private LoginUserRepository loginUserRepository;

    public StartPresenterImpl(AppInfoContract.AppInfoView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }


    @Override
    public void requestLoginUser() {
        // Same repository call and view method names as UserPresenterImpl.requestUserInfo.
        loginUserRepository.getLoginUser(new Callback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser result) {
                view.showLoginUser(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void reportFirstStart() {
        // The first-start report. On success only the loading indicator is hidden; the String result is not used.
        loginUserRepository.userFirstStart(new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                // The failure path does not call hideLoading(); showLoadError is the only view
                // call made here.
                view.showLoadError(msg);
            }
        });
    }

    @Override
    public void loadAppInfo(@NonNull String title) {
        // The title is passed through without a check despite its @NonNull mark, and the AppInfo
        // result goes straight to the view.
        loginUserRepository.getAPPInfoByTitle(title, new Callback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo result) {
                view.showAppInfo(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getAppInfoError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
