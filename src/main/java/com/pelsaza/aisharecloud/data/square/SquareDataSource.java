/*
 * Declares the operations behind the article square, its search words, search history and
 * comments. Each operation reports its result through an HttpCallbacks.Callback with onSuccess or
 * onError rather than by returning a value. The local, remote and repository classes in this
 * package implement it, and each gives bodies only to the subset it serves.
 */
package com.pelsaza.aisharecloud.data.square;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public interface SquareDataSource {

    /**
     * This flag is read synchronously rather than through a callback; only the remote source
     * derives it from a page response.
     */
    boolean isLoadAllSquareArticle();

    void delAllLocalSearchKey(@NonNull HttpCallbacks.Callback<String> callback);

    void getComments(@NonNull String articleId, @NonNull HttpCallbacks.Callback<ArticleComment> callback);

    void getLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback);

    void getSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback);

    void getSearchTime(@NonNull String title, @NonNull HttpCallbacks.Callback<List<SearchTime>> callback);

    /**
     * The ints are primitives, so the NonNull marks on them have no effect; page, pageSize and word
     * are passed through to the server request unchanged.
     */
    void getSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback);

    /**
     * The key is marked Nullable and is passed on to storage as given.
     */
    void insertLocalSearchKey(@Nullable SearchKey searchKey, @NonNull HttpCallbacks.Callback<String> callback);

    void refreshLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback);

    void refreshSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback);

    void refreshSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback);

    void loadMoreSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback);

    void subComment(@NonNull String articleId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback);
}
