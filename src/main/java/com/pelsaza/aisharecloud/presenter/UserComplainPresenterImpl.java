/*
 * Backs a work detail screen. It loads complaint data for a work, submits a complaint, marks a
 * work as viewed, posts and loads comments, and loads the work's detail. Complaint, view-marking
 * and detail requests use the injected LoginUserRepository. Comment posting and loading instead
 * take SquareUserRepository from RepositoryFactory on each call. Every request reports to its own
 * pair of view methods, each failure is logged through ErrorLogger before only its message is
 * shown, and start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class UserComplainPresenterImpl implements SearchContract.CommentPresenter {

    private SearchContract.CommentView view;
    private LoginUserRepository loginUserRepository;

    public UserComplainPresenterImpl(SearchContract.CommentView view, LoginUserRepository loginUserRepository) {
        this.view = view;
        this.loginUserRepository = loginUserRepository;
    }

    @Override
    public void loadUserComplain(@NonNull String worksUid) {
        // Same repository call and view method names as UserWordCenterPresenterImpl.loadComplaint;
        // worksUid is forwarded unchanged.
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
    public void submitComplaint(@NonNull String worksUid, @NonNull String worksId, @NonNull String content) {
        // A complaint about the work: sent as works_uid, works_id, content, the order
        // UserWordCenterPresenterImpl.submitComplaint uses too.
        loginUserRepository.userComplain(worksUid, worksId, content, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.submitSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.submitError(msg);
            }
        });
    }

    @Override
    public void markWorkLook(@NonNull String workId) {
        // The String result is ignored: the view only learns that the work was marked, or gets the
        // failure message.
        loginUserRepository.userWorkLook(workId, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.userWorkLookSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.userWorkLookError(msg);
            }
        });
    }

    @Override
    public void subComment(@NonNull String workId, @NonNull String content) {
        // The repository comes from RepositoryFactory rather than a field, so swapping the
        // injected repository does not affect comment posting.
        RepositoryFactory.getSquareUserRepository().subComment(workId, content, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.subCommentSuccess();
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.subCommentError(msg);
            }
        });
    }

    @Override
    public void loadComments(@NonNull String workId) {
        // Like subComment, this bypasses loginUserRepository. subComment does not reload comments,
        // so a newly posted comment only appears after this is called again; the ArticleComment
        // result is shown as received.
        RepositoryFactory.getSquareUserRepository().getComments(workId, new Callback<ArticleComment>() {
            @Override
            public void onSuccess(ArticleComment result) {
                view.showComments(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getCommentError(msg);
            }
        });
    }

    @Override
    public void loadWordDetail(String articleId) {
        // Unlike the other methods, articleId carries no @NonNull mark, and it is forwarded to
        // userWordDetail without a check.
        loginUserRepository.userWordDetail(articleId, new Callback<WordDetail>() {
            @Override
            public void onSuccess(WordDetail result) {
                view.showWordDetail(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getWordDetailError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
