package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.UserWordCenter;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

/**
 * Presenter for a user's work centre: paged works, complaint reasons and complaint submission.
 */
public class UserWordCenterPresenterImpl implements SearchContract.ComplainPresenter {

    private SearchContract.ComplainView view;
    private LoginUserRepository loginUserRepository;

    public UserWordCenterPresenterImpl(SearchContract.ComplainView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }


    @Override
    public void submitComplaint(@NonNull String reasonId, @NonNull String articleId, @NonNull String content) {
        // Passed as reasonId, articleId, content, while UserComplainPresenterImpl passes workId
        // before reasonId to the same method.
        loginUserRepository.userComplain(reasonId, articleId, content, new Callback<String>() {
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
    public void submitComplaintLevel(@NonNull String userId, @NonNull int page) {
        // Page size is fixed at 10 for the user's works.
        loginUserRepository.userWorKCenter(userId, page, 10, new Callback<UserWordCenter>() {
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
    public void loadComplaint(@NonNull String complainId) {
        // Same complaint lookup as UserComplainPresenterImpl.loadUserComplain, with results routed
        // to this view.
        loginUserRepository.userComplainOp(complainId, new Callback<UserComplain>() {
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
