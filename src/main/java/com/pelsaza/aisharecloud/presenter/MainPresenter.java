/*
 * Feeds the main screen from the login user repository with loads of four kinds: the login user
 * (read or refreshed), the user index, the app settings, and app info for a title. Each request is
 * one repository call. Its callback passes the result straight to a matching view method, or on
 * failure logs it through ErrorLogger and passes only the message on. The presenter holds no state
 * besides the view and repository, so the requests may be issued in any order and their answers
 * arrive separately.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UserIndex;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class MainPresenter implements UserContract.IndexPresenter {

    private UserContract.IndexView view;

    private LoginUserRepository repository;

    public MainPresenter(UserContract.IndexView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * Refreshes the login user. requestLoginUser reads the user without refreshing and reports
     * through the same callbacks.
     */
    @Override public void refreshLoginUser() {
        repository.refreshLoginUser(new HttpCallbacks.Callback<LoginUser>() {
            @Override public void onSuccess(LoginUser loginUser) {
                view.showLoginUser(loginUser);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getLoginUserError(msg);
            }
        });
    }

    /**
     * Loads the user index data. It has its own success and error callbacks on the view.
     */
    @Override
    public void requestUserIndex() {
        repository.userIndex(new HttpCallbacks.Callback<UserIndex>() {
            @Override public void onSuccess(UserIndex index) {
                view.showUserIndex(index);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getUserIndexError(msg);
            }
        });
    }

    /**
     * Fetches the app settings, reported through the index view's showAppSetting and
     * getAppSettingError.
     */
    @Override public void loadData() {
        repository.getAppSetting(new HttpCallbacks.Callback<AppSetting>() {
            @Override
            public void onSuccess(AppSetting setting) {
                view.showAppSetting(setting);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getAppSettingError(msg);
            }
        });
    }

    /**
     * Reads the login user without refreshing it. Success and failure go to the same view methods
     * as refreshLoginUser, so the view cannot tell which request answered.
     */
    @Override public void requestLoginUser() {
        repository.getLoginUser(new HttpCallbacks.Callback<LoginUser>() {
            @Override
            public void onSuccess(LoginUser loginUser) {
                view.showLoginUser(loginUser);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    /**
     * Looks up app info by title, passing the title to the repository unchanged, and shows the
     * result.
     */
    @Override
    public void requestAppInfoByTitle(String title) {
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
