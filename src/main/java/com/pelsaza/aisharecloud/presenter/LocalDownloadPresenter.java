/*
 * Manages the download list screen: it loads and refreshes the download records and the logged-in
 * user from the login user repository, and deletes downloads. Deletion runs in two stages: first
 * the repository delete, then, only after it succeeds, removal of each file's local directory,
 * followed by the view's success callback. Load failures are logged through ErrorLogger before the
 * view sees the message, while delete failures go to delLocalError without logging.
 * deleteRecursively is the helper both delete paths use to remove a directory tree from disk.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.io.File;
import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class LocalDownloadPresenter implements UserContract.DownloadPresenter {

    private UserContract.DownloadView view;

    private LoginUserRepository repository;

    public LocalDownloadPresenter(UserContract.DownloadView view,LoginUserRepository repository){
        this.view =view;
        this.repository = repository;
    }

    @Override
    public void deleteDownloads(List<DownloadFile> downloadFiles) {

        // The catch covers exceptions thrown while the repository call is being started and
        // reports them with the fixed message "error".
        try {
            repository.deleteMoreDownloadFile(downloadFiles, new HttpCallbacks.Callback<String>() {
                @Override public void onSuccess(String result) {
                    // Local folders are removed only after the repository confirms the delete, so
                    // a failed request leaves the files on disk.
                    for (DownloadFile file:downloadFiles) {
                        deleteRecursively(new File(file.getfDir()));
                    }
                    view.delLocalMoreSuccess(downloadFiles);
                }

                @Override public void onError(Throwable e, String errorCode, String msg) {
                    view.delLocalError(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.delLocalError("error");
        }
    }

    /**
     * Refreshes the logged-in user. The result goes to the same view callback as
     * requestLoginUser.
     */
    @Override
    public void refreshLoginUser() {
        repository.refreshLoginUser(new HttpCallbacks.Callback<LoginUser>() {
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
     * Uses refreshDownloadFile, while requestDownloadFiles uses getDownloadFile. Both feed the same
     * view method.
     */
    @Override
    public void refreshDownloadFiles() {

        repository.refreshDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {
            @Override public void onSuccess(List<DownloadFile> list) {
                view.showDownloadFiles(list);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {

                ErrorLogger.log(e,errorCode,msg);
                view.getDownloadFileError(msg);
            }
        });
    }

    @Override
    public void requestDownloadFiles() {

        repository.getDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {
            @Override public void onSuccess(List<DownloadFile> list) {
                view.showDownloadFiles(list);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getDownloadFileError(msg);
            }
        });
    }

    /**
     * Single-item form of deleteDownloads, in the same order: repository delete, then local folder
     * removal, then delLocalSuccess carrying the one file.
     */
    @Override public void deleteDownload(DownloadFile downloadFile) {
        try {
            repository.deleteDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {
                @Override public void onSuccess(String result) {

                    // getfDir is turned into a File directly; a null value would make the File
                    // constructor throw NullPointerException.
                    deleteRecursively(new File(downloadFile.getfDir()));
                    view.delLocalSuccess(downloadFile);
                }

                @Override public void onError(Throwable e, String errorCode, String msg) {
                    view.delLocalError(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.delLocalError("error");
        }
    }

    /**
     * Removes a file or a whole directory tree depth first, deleting children before their
     * directory because File.delete cannot remove a non-empty directory. For a folder a holding
     * file b and folder c with file d, b, d and c go before a; sibling order follows listFiles. A
     * path that does not exist is neither a directory nor existing, so nothing happens.
     */
    private  void deleteRecursively(File file) {
        if (file.isDirectory()) {
            // listFiles returns null if the directory cannot be read; its children are then
            // skipped.
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        }
        else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override public void requestLoginUser() {
        repository.getLoginUser(new HttpCallbacks.Callback<LoginUser>() {
            @Override public void onSuccess(LoginUser loginUser) {
                view.showLoginUser(loginUser);
            }

            @Override public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getLoginUserError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
