package com.pelsaza.aisharecloud.contract;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.presenter.BasePresenter;
import com.pelsaza.aisharecloud.presenter.BaseView;

/**
 * The base interfaces at the bottom let login screens and app-info screens share loading, error
 * and loadAppInfo behavior.
 */
public interface AppInfoContract {
    interface AppInfoView extends AppInfoBaseView<AppInfoPresenter> {
        void showLoadError(String msg);
        void hideLoading();
        void showLoginUser(LoginUser loginUser);
        void getLoginUserError(String msg);
    }

    interface AppInfoPresenter extends AppInfoBasePresenter {
        void requestAppInfo();
        void requestLoginUser();
    }


    /**
     * SignInView and LoginUserView both extend LoginBaseView, so they also implement showLoading
     * and showError.
     */
    interface SignInView extends LoginBaseView<SignInPresenter> {
        void showSignInSuccess();
        void showSignInError(String msg);
    }

    interface SignInPresenter extends LoginBasePresenter {
        void signIn(String mobile, String code);
    }

    interface LoginUserView extends LoginBaseView<LoginUserPresenter> {
        void showLoginSuccess();
        void showLoginError(String msg);
    }

    interface LoginUserPresenter extends LoginBasePresenter {
        /**
         * The type value is passed through unchanged; no allowed values are fixed here.
         */
        void login(String mobile, String code, String type);
    }

    interface AccountView extends LoginBaseView<AccountPresenter> {
        void showAccountSuccess();
        void showAccountError(String msg);
    }

    interface AccountPresenter extends LoginBasePresenter {
        void bindAccount(String mobile, String code);
    }

    /**
     * T ties the view to its presenter family, but BaseView is extended raw, so the presenter type
     * is not checked.
     */
    interface LoginBaseView<T extends LoginBasePresenter> extends BaseView {
        void showLoading();

        void showError(String msg);
    }

    interface LoginBasePresenter extends BasePresenter {
        void loadLoginUser(String type);
    }

    /**
     * AppInfoView inherits showAppInfo and getAppInfoError from this interface, so it needs no
     * copy of them.
     */
    interface AppInfoBaseView<T extends AppInfoBasePresenter> extends BaseView {
        void showAppInfo(AppInfo mAppInfo);
        void getAppInfoError(String msg);
    }

    interface AppInfoBasePresenter extends BasePresenter {
        void loadAppInfo(@NonNull String title);
    }


}
