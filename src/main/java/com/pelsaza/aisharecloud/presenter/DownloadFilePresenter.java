package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

/**
 * Method names here do not match the repository calls behind them. Read the call inside each
 * method before reusing it.
 */
public class DownloadFilePresenter implements UserContract.WordDetailPresenter {

    private UserContract.WordDetailView view;

    private LoginUserRepository repository;

    public DownloadFilePresenter(UserContract.WordDetailView view,LoginUserRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * Calls updateDownloadFile. On error the view is told the file was deleted; on success loading
     * is simply hidden.
     */
    @Override
    public void downloadFile(DownloadFile downloadFile) {

        repository.updateDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e, errorCode, msg);

                view.showFileDeleted(msg);
            }

            @Override public void onSuccess(String result) {
                view.hideLoading();
            }
        });
    }

    /**
     * Calls insertDownloadFile, not a delete, and reports through the insert callbacks.
     */
    @Override
    public void deleteFile(DownloadFile downloadFile) {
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
     * Position is handed back with the result, so the view can tell which row the fetched list
     * belongs to.
     */
    @Override
    public void requestWordDetail(int position) {

        repository.getDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {
            @Override public void onSuccess(List<DownloadFile> list) {
                view.showDownloadBatch(list, position);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);

                view.showDownloadProgress(msg, position);
            }
        });
    }

    /**
     * Looks up the details for one word and shows them, or passes the error message on.
     */
    @Override
    public void insertWord(@NonNull String word) {

        repository.userWordDetail(word, new HttpCallbacks.Callback<WordDetail>() {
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
     * Refreshes the list and reports position -1, marking a result that belongs to no single row.
     */
    @Override public void submitInsert() {

        repository.refreshDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {
            @Override
            public void onSuccess(List<DownloadFile> list) {
                view.showDownloadBatch(list, -1);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.showDownloadProgress(msg,-1);
            }
        });
    }

    @Override
    public void start() {

    }
}
