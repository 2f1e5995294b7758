/*
 * Keeps the search history on the device through the application's greenDAO session. It can delete
 * every row, insert one key, or read all stored keys, and each result reaches the callback
 * synchronously before the method returns. Only these three search-history methods and the false
 * last-page flag have bodies here; the network-backed operations are left empty.
 */
package com.pelsaza.aisharecloud.data.square;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class SquareLocalDataSource implements SquareDataSource {
    @Override
    public boolean isLoadAllSquareArticle() {
        return false;
    }

    @Override
    public void delAllLocalSearchKey(@NonNull HttpCallbacks.Callback<String> callback) {
        // Any exception from the DAO is caught, printed and turned into onError with a null
        // throwable, an empty code and the message error. The callback therefore gets exactly one
        // of onSuccess or onError.
        try {
            AiShareApplication.getInstance().getDaoSession()
                    .getSearchKeyDao()
                    .deleteAll();
            callback.onSuccess("success");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, "", "error");
        }
    }

    @Override
    public void getComments(@NonNull String articleId, @NonNull HttpCallbacks.Callback<ArticleComment> callback) {

    }

    @Override
    public void getLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback) {

    }

    @Override
    public void getSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback) {

    }

    @Override
    public void getSearchTime(@NonNull String title, @NonNull HttpCallbacks.Callback<List<SearchTime>> callback) {

    }

    @Override
    public void getSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {

    }

    @Override
    public void insertLocalSearchKey(@Nullable SearchKey searchKey, @NonNull HttpCallbacks.Callback<String> callback) {
        try {
            // insertOrReplace overwrites a stored row with the same primary key instead of
            // failing. Saving a word whose key is already stored therefore raises no duplicate-key
            // error.
            AiShareApplication.getInstance().getDaoSession()
                    .getSearchKeyDao()
                    .insertOrReplace(searchKey);
            callback.onSuccess("success");
        } catch (Exception e) {
            callback.onError(null, "", "");
            e.printStackTrace();
        }
    }

    @Override
    public void refreshLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback) {
        // Loads every SearchKey row with no filter or ordering clause, so the list arrives in
        // whatever order the database returns it.
        List<SearchKey> list = AiShareApplication.getInstance().getDaoSession()
                .getSearchKeyDao()
                .queryBuilder().list();
        // An empty table is reported as onError with an empty code and message, not as an empty
        // success list. As a result, the repository's cache and timestamp are not updated.
        if (list.size() > 0) {
            callback.onSuccess(list);
        } else {
            callback.onError(null, "", "");
        }
    }

    @Override
    public void refreshSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback) {

    }

    @Override
    public void refreshSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {

    }

    @Override
    public void loadMoreSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {

    }

    @Override
    public void subComment(@NonNull String articleId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback) {

    }
}
