/*
 * Loads the app settings through the login user repository for a view that shows them. It
 * implements the user presenter contract with loadData as its one request. The callback either
 * shows the setting, or logs the failure and hands the message to the view.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class AppSettingPresenter implements UserContract.UserBasePresenter {

    private UserContract.AppSettingBaseView view;

    private LoginUserRepository repository;

    public AppSettingPresenter(UserContract.AppSettingBaseView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * Each call starts a fresh repository request. Success goes to showAppSetting, and a failure
     * is logged first so the view only receives its message text.
     */
    @Override public void loadData() {
        repository.getAppSetting(new HttpCallbacks.Callback<AppSetting>() {
            @Override
            public void onSuccess(AppSetting setting) {
                view.showAppSetting(setting);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getAppSettingError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
