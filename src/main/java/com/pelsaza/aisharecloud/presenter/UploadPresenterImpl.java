/*
 * Handles the work upload screen: upload index data, app settings, cover, general and video file
 * uploads, submitting the work, and deleting an uploaded attachment. All three file uploads use
 * the same LoginUserRepository.uploadFiles call and differ only in which view methods receive the
 * result, so the view can tell which kind finished. The presenter keeps no upload state, so
 * linking uploaded files to uploadWork's arguments is left to the caller. Every failure is logged
 * through ErrorLogger, and only the message reaches the view.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.UploadContract;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.entity.UploadIndex;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;
import okhttp3.MultipartBody;

public class UploadPresenterImpl implements UploadContract.UploadFilePresenter {

    private UploadContract.UploadFileView view;
    private LoginUserRepository loginUserRepository;

    public UploadPresenterImpl(UploadContract.UploadFileView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }


    @Override
    public void requestUploadIndex() {
        // The UploadIndex is shown as received; nothing from it is kept in the presenter.
        loginUserRepository.userUploadIndex(new Callback<UploadIndex>() {
            @Override
            public void onSuccess(UploadIndex result) {
                view.showUploadIndex(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getUploadIndexError(msg);
            }
        });
    }

    @Override
    public void loadData() {
        // loadData fetches only the AppSetting; the upload index comes separately from
        // requestUploadIndex.
        loginUserRepository.getAppSetting(new Callback<AppSetting>() {
            @Override
            public void onSuccess(AppSetting result) {
                view.showAppSetting(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getAppSettingError(msg);
            }
        });
    }

    @Override
    public void uploadCover(@NonNull String type, @NonNull List<MultipartBody.Part> requestBody) {
        // Same repository call as uploadFiles and uploadVideo. type and the multipart parts are
        // forwarded as given, and the returned UploadFile list goes to uploadCoverSuccess.
        loginUserRepository.uploadFiles(type, requestBody, new Callback<List<UploadFile>>() {
            @Override
            public void onSuccess(List<UploadFile> result) {
                view.uploadCoverSuccess(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.uploadCoverError(msg);
            }
        });
    }

    @Override
    public void uploadFiles(@NonNull String type, @NonNull List<MultipartBody.Part> requestBody) {
        // Results go to uploadSuccess and uploadError, which keeps general uploads apart from
        // cover and video results even though the request is built the same way.
        loginUserRepository.uploadFiles(type, requestBody, new Callback<List<UploadFile>>() {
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
    public void uploadVideo(@NonNull String type, @NonNull List<MultipartBody.Part> requestBody) {
        // Video results go to uploadVideoSuccess and uploadVideoError; across the three upload
        // methods only the caller's type and parts can make the requests differ.
        loginUserRepository.uploadFiles(type, requestBody, new Callback<List<UploadFile>>() {
            @Override
            public void onSuccess(List<UploadFile> result) {
                view.uploadVideoSuccess(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.uploadVideoError(msg);
            }
        });
    }

    /**
     * Submits the work metadata after the files are uploaded; content is passed through as given.
     */
    @Override
    public void uploadWork(@NonNull String title, @NonNull String coverImg, @NonNull String content, @NonNull int type) {
        // On success the String returned by userUploadWork is passed to showUpFile; on failure
        // only the message goes to getUpError.
        loginUserRepository.userUploadWork(title, coverImg, content, type, new Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getUpError((msg));
            }

            @Override
            public void onSuccess(String result) {
                view.showUpFile(result);

            }
        });
    }

    @Override
    public void deleteUpload(@NonNull String attachmentId) {
        // Same deletion call as UserUploadPresenterImpl.deleteUpload. Success carries no payload
        // to the view, and the presenter does not refresh any list afterwards.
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
