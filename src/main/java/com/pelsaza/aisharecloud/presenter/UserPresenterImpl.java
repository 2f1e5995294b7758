/*
 * Backs the user profile screen: changing the nickname, loading the logged-in user, uploading an
 * avatar image, updating the pic value, and logging out, all through LoginUserRepository.
 * uploadAvatar and updatePic are separate requests that the presenter does not chain, so the
 * caller makes any link between the uploaded UploadFile list and the pic argument. Every failure
 * is logged with ErrorLogger, and only the message reaches the view.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;
import okhttp3.MultipartBody;

public class UserPresenterImpl implements UserContract.UserProfilePresenter {

    private UserContract.UserProfileView view;
    private LoginUserRepository loginUserRepository;

    public UserPresenterImpl(UserContract.UserProfileView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }


    @Override
    public void changeNickname(String changeNickname) {
        // The new nickname is sent without a check. Success gives the view no payload, so showing
        // the new name needs a separate requestUserInfo or the view's own update.
        loginUserRepository.updateName(changeNickname, new Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.changeError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.changeSuccess();
            }
        });
    }

    @Override
    public void requestUserInfo() {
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
    public void uploadAvatar(@NonNull List<MultipartBody.Part> requestBody) {
        // The upload type is fixed at the string "1" here, whereas UploadPresenterImpl takes it
        // from its caller.
        loginUserRepository.uploadFiles("1", requestBody, new Callback<List<UploadFile>>() {
            @Override
            public void onSuccess(List<UploadFile> result) {
                view.uploadSuccess(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.uploadError(msg);
            }
        });
    }

    @Override
    public void updatePic(String pic) {
        loginUserRepository.updatePic(pic, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.updatePicSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.updatePicError(msg);
            }
        });
    }

    @Override
    public void logout() {
        // User data is cleared through AiShareApplication on success and on error alike, so a
        // failed logout request still clears local user data.
        loginUserRepository.logout(new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                AiShareApplication.getInstance().clearUserData();
                view.logoutSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                // Clearing comes before logging and before the view hears of the error, the same
                // order as the success path.
                AiShareApplication.getInstance().clearUserData();
                ErrorLogger.log(e, code, msg);
                view.logoutError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
