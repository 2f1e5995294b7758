/*
 * Lists the user's uploads page by page and deletes an uploaded attachment, both through
 * LoginUserRepository. Each reports success, or the message of an error logged with ErrorLogger,
 * to the UploadView. start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.UserUpload;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class UserUploadPresenterImpl implements UserContract.UploadPresenter {

    private UserContract.UploadView view;
    private LoginUserRepository loginUserRepository;

    public UserUploadPresenterImpl(UserContract.UploadView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void requestUploadList(int page) {
        // The page size is fixed at 10, as in the other paged presenters, and the page number is
        // forwarded unchanged.
        loginUserRepository.userUpload(page, 10, new Callback<UserUpload>() {
            @Override
            public void onSuccess(UserUpload result) {
                view.showFile(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getUploadFileError(msg);
            }
        });
    }

    @Override
    public void deleteUpload(@NonNull String attachmentId) {
        // Deleting does not reload the list: after userDelSuccess the view has to call
        // requestUploadList again to show the change.
        loginUserRepository.userDel(attachmentId, new Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.userDelError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.userDelSuccess();
            }
        });
    }

    @Override
    public void start() {

    }
}
