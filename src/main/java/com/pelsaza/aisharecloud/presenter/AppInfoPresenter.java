/*
 * Fetches app info for a title through the login user repository. It hands the result to the view,
 * or logs the error and passes only its message on. Both collaborators are set in the constructor
 * and used later by the callbacks.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class AppInfoPresenter implements AppInfoContract.AppInfoBasePresenter {

    private AppInfoContract.AppInfoBaseView view;

    private LoginUserRepository repository;

    public AppInfoPresenter(AppInfoContract.AppInfoBaseView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * Nothing reaches the view until the repository answers. Success goes to showAppInfo, and
     * failure is logged through ErrorLogger before getAppInfoError gets the message text.
     */
    @Override public void loadAppInfo(@NonNull String title) {
        repository.getAPPInfoByTitle(title, new HttpCallbacks.Callback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo info) {
                view.showAppInfo(info);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getAppInfoError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
