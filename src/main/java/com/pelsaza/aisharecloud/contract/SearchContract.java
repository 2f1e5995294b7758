/*
 * MVP contracts for search, square articles, work comments, complaints, saved search keys and
 * search times. Each view pairs with the presenter named in its BaseView type, and most presenter
 * requests have a show or success callback and a separate error callback on that view. SearchView
 * and SquareArticleView both receive a SearchIndex, and CommentView and ComplainView share the
 * complaint callbacks.
 */
package com.pelsaza.aisharecloud.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.UserWordCenter;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.presenter.BasePresenter;
import com.pelsaza.aisharecloud.presenter.BaseView;

import java.util.List;

public interface SearchContract {
    /**
     * Besides the per-request error callbacks, it has a general showSearchError and hideLoading to
     * end a progress state.
     */
    interface SearchView extends BaseView<SearchPresenter> {
        void showSearchKeys(List<SearchKey> worksKeys);

        void showSearchKeysError(String msg);

        void showSquareSearch(SearchIndex mSearchIndex);

        void getSquareSearchError(String msg);

        void showSearchError(String msg);

        void hideLoading();
    }

    interface SearchPresenter extends BasePresenter {
        /**
         * SearchView declares no callback of its own for clearing keys.
         */
        void clearSearchKeys();

        void requestSearchKeys();

        void requestSearchIndex();
    }


    interface SquareArticleView extends BaseView<SquareArticlePresenter> {
        void showSquareArticle(SquareHome home);

        void getSquareArticleError(String msg);

        void showSquareSearch(SearchIndex mSearchIndex);

        void getSquareSearchError(String msg);
    }

    interface SquareArticlePresenter extends BasePresenter {
        /**
         * page comes before label_id here, the reverse of requestCircleArticle.
         */
        void requestSquareArticle(int page,String label_id);
        void requestSquareSearchIndex();

    }

    /**
     * Declares a success and an error callback for each CommentPresenter action: comments, word
     * detail, complaint lookup, complaint submit, comment submit and the look mark.
     */
    interface CommentView extends BaseView<CommentPresenter> {
        void showComments(ArticleComment comments);

        void getCommentError(String msg);

        void showWordDetail(WordDetail wordDetail);

        void getWordDetailError(String msg);

        void getUserComplainError(String msg);

        void showUserComplain(UserComplain userComplain);

        void submitSuccess();

        void submitError(String msg);

        void subCommentSuccess();

        void subCommentError(String msg);

        void userWorkLookSuccess();

        void userWorkLookError(String msg);
    }

    interface CommentPresenter extends BasePresenter {
        void loadComments(@NonNull String works_id);

        /**
         * A complaint about a work, sent as works_uid, works_id and content.
         */
        void submitComplaint(@NonNull String works_uid, @NonNull String works_id, @NonNull String content);

        /**
         * Its results have their own pair, subCommentSuccess and subCommentError, kept apart from
         * submitSuccess and submitError, which the view declares for complaints.
         */
        void subComment(@NonNull String works_id, @NonNull String content);

        void markWorkLook(@NonNull String works_id);

        void loadWordDetail(@NonNull String works_id);

        void loadUserComplain(String works_uid);
    }

    interface ComplainView extends BaseView<ComplainPresenter> {
        void submitSuccess();

        void submitError(String msg);

        void showUserComplain(UserComplain mUserComplains);

        void showUserWordCenter(UserWordCenter userWordCenter);

        void getUserComplainError(String msg);

        void getUserWordCenterError(String msg);
    }

    interface ComplainPresenter extends BasePresenter {
        /**
         * Loads a page of the user's works.
         */
        void loadUserWordCenter(@NonNull String works_uid, @NonNull int page);

        void submitComplaint(@NonNull String works_uid, @NonNull String works_id, @NonNull String content);

        void loadComplaint(@NonNull String works_uid);
    }


    interface SearchKeyView extends BaseView<SearchKeyPresenter> {
        void insertSuccess();

        void insertError(String msg);
    }

    interface SearchKeyPresenter extends BasePresenter {
        /**
         * The annotation allows null, and the view reports the outcome through insertSuccess or
         * insertError.
         */
        void saveSearchKey(@Nullable SearchKey searchKey);
    }

    /**
     * Its presenter type is SearchKeywordPresenter, not a presenter named after search times.
     */
    interface SearchTimeView extends BaseView<SearchKeywordPresenter> {
        void showSearchTimes(List<SearchTime> searchTimes);
        void showSearchTimeError(String msg);
    }

    interface SearchKeywordPresenter extends BasePresenter {
        void searchKeyword(String keyword);
    }
}
