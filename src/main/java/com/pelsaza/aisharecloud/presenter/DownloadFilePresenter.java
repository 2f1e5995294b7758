package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class DownloadFilePresenter implements UserContract.WordDetailPresenter {

    private UserContract.WordDetailView view;

    private LoginUserRepository repository;

    public DownloadFilePresenter(UserContract.WordDetailView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * On error the view gets updateError; on success loading is simply hidden.
     */
    @Override
    public void updateDownloadFile(DownloadFile downloadFile) {

        repository.updateDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);

                view.updateError(msg);
            }

            @Override public void onSuccess(String result) {
                view.hideLoading();
            }
        });
    }

    /**
     * Reports through the insert callbacks.
     */
    @Override
    public void insertDownloadFile(DownloadFile downloadFile) {
        repository.insertDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {
            @Override public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.insertError(msg);
            }

            @Override public void onSuccess(String result) {
                view.insertSuccess();
            }
        });

    }

    /**
     * The work id is handed back with the result, so the view can tell which work the fetched list
     * was asked for with.
     */
    @Override
    public void requestDownloadFiles(int worksId) {

        repository.getDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {
            @Override public void onSuccess(List<DownloadFile> list) {
                view.showDownloadFiles(list, worksId);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);

                view.getDownloadFileError(msg, worksId);
            }
        });
    }

    /**
     * Looks up the details for one work and shows them, or passes the error message on.
     */
    @Override
    public void requestWordDetail(@NonNull String worksId) {

        repository.userWordDetail(worksId, new HttpCallbacks.Callback<WordDetail>() {
            @Override
            public void onSuccess(WordDetail detail) {
                view.showWordDetail(detail);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);
                view.getWordDetailError(msg);
            }
        });
    }

    /**
     * Refreshes the list and reports work id -1, marking a result asked for with no work.
     */
    @Override public void refreshDownloadFiles() {

        repository.refreshDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {
            @Override
            public void onSuccess(List<DownloadFile> list) {
                view.showDownloadFiles(list, -1);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getDownloadFileError(msg,-1);
            }
        });
    }

    @Override
    public void start() {

    }
}
