/*
 * Backs a user's work center screen: submitting a complaint, loading one page of a user's works,
 * and loading complaint data for a works uid, all through LoginUserRepository. Each request has a
 * success view method and an error view method. Each failure is logged with ErrorLogger before
 * only its message is shown. start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.UserWordCenter;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class UserWordCenterPresenterImpl implements SearchContract.ComplainPresenter {

    private SearchContract.ComplainView view;
    private LoginUserRepository loginUserRepository;

    public UserWordCenterPresenterImpl(SearchContract.ComplainView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }


    @Override
    public void submitComplaint(@NonNull String worksUid, @NonNull String worksId, @NonNull String content) {
        // Sent as works_uid, works_id ("" for a complaint about the user), content, in the same
        // order as UserComplainPresenterImpl.submitComplaint.
        loginUserRepository.userComplain(worksUid, worksId, content, new Callback<String>() {
            // The error callback is declared first here, but the repository decides which callback
            // runs, so declaration order has no effect.
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.submitError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.submitSuccess();
            }
        });
    }

    @Override
    public void loadUserWordCenter(@NonNull String userId, @NonNull int page) {
        // Requests 10 items per page for userId. The page number goes through unchanged and the
        // presenter keeps no page state, so the caller tracks which page to ask for next.
        loginUserRepository.userWorkCenter(userId, page, 10, new Callback<UserWordCenter>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getUserWordCenterError(msg);
            }

            @Override
            public void onSuccess(UserWordCenter result) {
                view.showUserWordCenter(result);
            }
        });
    }

    @Override
    public void loadComplaint(@NonNull String worksUid) {
        // Same repository call and view method names as
        // UserComplainPresenterImpl.loadUserComplain.
        loginUserRepository.userComplainOp(worksUid, new Callback<UserComplain>() {
            @Override
            public void onSuccess(UserComplain result) {
                view.showUserComplain(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getUserComplainError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
