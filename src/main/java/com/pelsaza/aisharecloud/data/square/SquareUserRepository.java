/*
 * Single shared entry point for the square feature. It routes each call to the local or remote
 * source set by init and keeps two short-lived caches: the search history read from the database
 * and the search-word index from the server. A cache is served while it is non-empty and younger
 * than TimeoutConfig.timeoutMillis; otherwise it is reloaded, and its timestamp is updated only on
 * success. Comments, title search, article pages and comment posting go straight to the remote
 * source without caching.
 */
package com.pelsaza.aisharecloud.data.square;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsaza.aisharecloud.config.TimeoutConfig;
import com.pelsaza.aisharecloud.data.ClearAll;
import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class SquareUserRepository implements SquareDataSource, ClearAll {


    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls share one
     * instance.
     */
    private static SquareUserRepository instance = null;

    private SquareLocalDataSource squareLocalDataSource;
    private SquareRemoteDataSource squareRemoteDataSource;

    public static SquareUserRepository getInstance() {
        synchronized (SquareUserRepository.class) {
            if (instance == null) {
                instance = new SquareUserRepository();
            }
            return instance;
        }
    }

    /**
     * Must run before any other method, because every delegating method dereferences these fields
     * without a null check. Calling it again replaces the sources but keeps the caches.
     */
    public void init(@NonNull SquareLocalDataSource squareLocalDataSource, @NonNull SquareRemoteDataSource squareRemoteDataSource) {
        this.squareLocalDataSource = squareLocalDataSource;
        this.squareRemoteDataSource = squareRemoteDataSource;
    }

    @Override
    public boolean isLoadAllSquareArticle() {
        return false;
    }

    @Override
    public void delAllLocalSearchKey(@NonNull HttpCallbacks.Callback<String> callback) {
        squareLocalDataSource.delAllLocalSearchKey(new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable exception, String code, String message) {
                callback.onError(exception, code, message);
            }

            @Override
            public void onSuccess(String response) {
                // A zero timestamp makes the age computed in getLocalSearchKey equal to the
                // current epoch time, so the next read goes back to the database. The cached list
                // itself is not cleared here.
                refreshSearchKeyTime=0;
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void getComments(@NonNull String articleId, @NonNull HttpCallbacks.Callback<ArticleComment> callback) {
        squareRemoteDataSource.getComments(articleId, callback);
    }

    /**
     * Shared list handed to callers by refreshLocalSearchKey and getLocalSearchKey. It is cleared
     * and refilled in place, so a list a caller has kept changes on the next refresh.
     */
    private List<SearchKey> searchKeysCache = new ArrayList<>();

    @Override
    public void getLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback) {
        // Example: if the history was loaded 30000 ms ago, the cache is returned only when
        // timeoutMillis exceeds 30000. An empty cache always goes to the database.
        if (searchKeysCache.size() > 0 && System.currentTimeMillis() - refreshSearchKeyTime < TimeoutConfig.timeoutMillis) {
            callback.onSuccess(searchKeysCache);
        } else {
            refreshLocalSearchKey(callback);
        }
    }

    private long refreshSearchIndexTime;
    /**
     * Null until the first successful refreshSearchKey. A failed refresh leaves this value and its
     * timestamp unchanged, and getSearchKey then reports the error instead of serving the old
     * value.
     */
    private SearchIndex searchIndexCache;

    @Override
    public void getSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback) {
        if (searchIndexCache != null && System.currentTimeMillis() - refreshSearchIndexTime < TimeoutConfig.timeoutMillis) {
            callback.onSuccess(searchIndexCache);
        } else {
            refreshSearchKey(callback);
        }
    }

    @Override
    public void getSearchTime(@NonNull String title, @NonNull HttpCallbacks.Callback<List<SearchTime>> callback) {
        squareRemoteDataSource.getSearchTime(title, callback);
    }

    @Override
    public void getSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {
        // No page cache: every request goes to the server, and the last-page flag is updated
        // inside the remote source.
        refreshSquareArticle(page, pageSize, word, callback);
    }

    @Override
    public void insertLocalSearchKey(@Nullable SearchKey searchKey, @NonNull HttpCallbacks.Callback<String> callback) {
        // A new word makes the cached history stale, as delAllLocalSearchKey does.
        refreshSearchKeyTime = 0;
        squareLocalDataSource.insertLocalSearchKey(searchKey, callback);
    }

    /**
     * Reset to zero by deletes and inserts, and set on each successful history load. When the
     * table is empty the local source fails, so this stays unchanged and every later read retries
     * the database.
     */
    private long refreshSearchKeyTime;

    @Override
    public void refreshLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback) {
        squareLocalDataSource.refreshLocalSearchKey(new HttpCallbacks.Callback<List<SearchKey>>() {
            @Override
            public void onSuccess(List<SearchKey> response) {
                refreshSearchKeyTime = System.currentTimeMillis();
                searchKeysCache.clear();
                searchKeysCache.addAll(response);
                callback.onSuccess(searchKeysCache);
            }

            @Override
            public void onError(Throwable exception, String code, String message) {
                callback.onError(exception, code, message);
            }
        });
    }

    @Override
    public void refreshSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback) {
        squareRemoteDataSource.refreshSearchKey(new HttpCallbacks.Callback<SearchIndex>() {
            @Override
            public void onSuccess(SearchIndex response) {
                refreshSearchIndexTime = System.currentTimeMillis();
                searchIndexCache = response;
                callback.onSuccess(searchIndexCache);
            }

            @Override
            public void onError(Throwable exception, String code, String message) {
                callback.onError(exception, code, message);
            }
        });
    }

    @Override
    public void refreshSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {
        squareRemoteDataSource.refreshSquareArticle(page, pageSize, word, callback);
    }

    @Override
    public void loadMoreSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {

    }

    @Override
    public void subComment(@NonNull String articleId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback) {
        squareRemoteDataSource.subComment(articleId, content, callback);
    }

    @Override
    public void clearAll() {

    }
}
