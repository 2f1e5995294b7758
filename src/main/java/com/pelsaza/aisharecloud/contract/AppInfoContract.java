/*
 * MVP contracts for app info and phone-based login screens. They split into two base families:
 * AppInfoBaseView and AppInfoBasePresenter add loading and showing app info by title, and
 * LoginBaseView and LoginBasePresenter add sending a verification code to a mobile number. Each
 * concrete presenter adds one action on top: login, binding a phone or changing a phone.
 */
package com.pelsaza.aisharecloud.contract;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.presenter.BasePresenter;
import com.pelsaza.aisharecloud.presenter.BaseView;

public interface AppInfoContract {
    /**
     * Inherits showAppInfo and getAppInfoError, so this view has separate success and error
     * callbacks for app info and for the login user.
     */
    interface AppInfoView extends AppInfoBaseView<AppInfoPresenter> {
        void showLoadError(String msg);
        void hideLoading();
        void showLoginUser(LoginUser loginUser);
        void getLoginUserError(String msg);
    }

    interface AppInfoPresenter extends AppInfoBasePresenter {
        void reportFirstStart();
        void requestLoginUser();
    }


    /**
     * SignInView and LoginUserView extend LoginBaseView raw: their dialogs take the presenter as
     * an Object. Each login view has its own names for "code sent" and for an error.
     */
    interface SignInView extends LoginBaseView {
        void showSignInSuccess();
        void showSignInError(String msg);
        void onVerifyCodeSent();
        void showError(String msg);
    }

    interface SignInPresenter extends LoginBasePresenter {
        /**
         * Takes the mobile number together with a code, the same pair that UserApi.bindMobile
         * sends.
         */
        void bindPhone(String mobile, String code);
    }

    interface LoginUserView extends LoginBaseView {
        void showLoginSuccess();
        void showLoginError(String msg);
        void enableResend();
        void showError(String msg);
    }

    interface LoginUserPresenter extends LoginBasePresenter {
        void changePhone(String old_mobile, String new_mobile, String code);
    }

    /**
     * Unlike SignInView and LoginUserView, it names its presenter type, which binds it to
     * AccountPresenter.
     */
    interface AccountView extends LoginBaseView<AccountPresenter> {
        void showAccountSuccess();
        void showAccountError(String msg);
        void onVerifyCodeSent();
        void showErrorToast(String msg);
    }

    interface AccountPresenter extends LoginBasePresenter {
        void login(String mobile, String code);
    }

    /**
     * T ties the view to its presenter family: setPresenter takes a T.
     */
    interface LoginBaseView<T extends LoginBasePresenter> extends BaseView<T> {
    }

    interface LoginBasePresenter extends BasePresenter {
        void sendVerifyCode(String mobile);
    }

    interface AppInfoBaseView<T extends AppInfoBasePresenter> extends BaseView<T> {
        void showAppInfo(AppInfo mAppInfo);
        void getAppInfoError(String msg);
    }

    interface AppInfoBasePresenter extends BasePresenter {
        void loadAppInfo(@NonNull String title);
    }


}
