/*
 * Fetches comments, title search results, the search-word index and paged square articles from the
 * server, and posts comments, all through WorksApi calls run by HttpConfig.httpClient. Each method
 * wraps its own callback in an AesDecodeCallBack whose inner String callback logs the response
 * text. That callback parses the text with fastjson into a YqFilmApiResponse of the expected type
 * and compares its ret with HttpConfig.successCode. A match delivers the data; a mismatch forwards
 * ret and msg as the error; an exception while parsing or reading the data becomes onError with a
 * null code and message. The only state is the last-page flag set by refreshSquareArticle.
 */
package com.pelsaza.aisharecloud.data.square;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.TypeReference;
import com.pelsaza.aisharecloud.api.WorksApi;
import com.pelsaza.aisharecloud.config.HttpConfig;
import com.pelsaza.aisharecloud.data.AesDecodeCallBack;
import com.pelsaza.aisharecloud.data.YqFilmApiResponse;
import com.pelsaza.aisharecloud.data.entity.ArticleComment;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.Utils.JsonUtils;
import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class SquareRemoteDataSource implements SquareDataSource {
    @Override
    public void delAllLocalSearchKey(@NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void getComments(@NonNull String articleId, @NonNull HttpCallbacks.Callback<ArticleComment> callback) {
        HttpConfig.httpClient.execute(
                HttpConfig.httpClient.create(WorksApi.class)
                        .getCommentsChat(articleId),
                new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
                    // Failures reported by AesDecodeCallBack arrive here and are forwarded
                    // unchanged, so the caller sees the same throwable, code and message.
                    @Override
                    public void onError(Throwable exception, String code, String message) {
                        callback.onError(exception, code, message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.debug(response);
                        try {
                            // The anonymous TypeReference subclass keeps the generic argument at
                            // runtime. fastjson needs that to build ArticleComment objects inside
                            // data instead of plain JSON objects.
                            YqFilmApiResponse<ArticleComment> yqFilmApiResponse = JsonUtils.parseObjectWithType(response, new TypeReference<YqFilmApiResponse<ArticleComment>>() {
                            });
                            // successCode is the receiver of equals, so a missing ret falls into
                            // the error branch instead of throwing.
                            if (HttpConfig.successCode.equals(yqFilmApiResponse.getRet())) {
                                // Only the first element of data is returned. An empty data list
                                // throws IndexOutOfBoundsException, which the catch below turns
                                // into onError carrying that exception.
                                callback.onSuccess(yqFilmApiResponse.getData().get(0));
                            } else {
                                callback.onError(null, yqFilmApiResponse.getRet(), yqFilmApiResponse.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse failures carry the exception but no code or message, so a
                            // caller must look at the throwable to tell them from server-side
                            // errors.
                            callback.onError(e, null, null);

                        }
                    }
                })
        );
    }

    @Override
    public void getLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback) {

    }

    @Override
    public void getSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback) {

    }

    @Override
    public void getSearchTime(@NonNull String title, @NonNull HttpCallbacks.Callback<List<SearchTime>> callback) {
        HttpConfig.httpClient.execute(
                HttpConfig.httpClient.create(WorksApi.class)
                        .searchTitle(title),
                new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
                    @Override
                    public void onError(Throwable exception, String code, String message) {
                        callback.onError(exception, code, message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.debug(response);
                        try {
                            YqFilmApiResponse<SearchTime> yqFilmApiResponse = JsonUtils.parseObjectWithType(response, new TypeReference<YqFilmApiResponse<SearchTime>>() {
                            });
                            if (HttpConfig.successCode.equals(yqFilmApiResponse.getRet())) {
                                // Unlike the other lookups, this passes the whole data list on. A
                                // successful reply with no matches therefore reaches onSuccess
                                // instead of failing on get(0).
                                callback.onSuccess(yqFilmApiResponse.getData());
                            } else {
                                callback.onError(null, yqFilmApiResponse.getRet(), yqFilmApiResponse.getMsg());
                            }
                        } catch (Exception e) {
                            callback.onError(e, null, null);
                        }
                    }
                })
        );
    }

    @Override
    public void getSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {

    }

    @Override
    public void insertLocalSearchKey(@Nullable SearchKey searchKey, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void refreshLocalSearchKey(@NonNull HttpCallbacks.Callback<List<SearchKey>> callback) {

    }

    /**
     * Written only on refreshSquareArticle's success path and read by isLoadAllSquareArticle. It
     * starts false and keeps its last value after a failed request.
     */
    private boolean isLoadAllSquareArticle;

    @Override
    public boolean isLoadAllSquareArticle() {
        return isLoadAllSquareArticle;
    }

    @Override
    public void refreshSearchKey(@NonNull HttpCallbacks.Callback<SearchIndex> callback) {
        // Requests the search-word index with no arguments and delivers the first SearchIndex in
        // data; the repository caches that object.
        HttpConfig.httpClient.execute(
                HttpConfig.httpClient.create(WorksApi.class)
                        .searchWords(),
                new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
                    @Override
                    public void onError(Throwable exception, String code, String message) {
                        callback.onError(exception, code, message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.debug(response);
                        try {
                            YqFilmApiResponse<SearchIndex> yqFilmApiResponse = JsonUtils.parseObjectWithType(response, new TypeReference<YqFilmApiResponse<SearchIndex>>() {
                            });
                            if (HttpConfig.successCode.equals(yqFilmApiResponse.getRet())) {
                                callback.onSuccess(yqFilmApiResponse.getData().get(0));
                            } else {
                                callback.onError(null, yqFilmApiResponse.getRet(), yqFilmApiResponse.getMsg());
                            }
                        } catch (Exception e) {
                            callback.onError(e, null, null);
                        }
                    }
                }));
    }

    @Override
    public void refreshSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {
        // page, pageSize and word go into searchWorksIndex as given. The repository routes both
        // getSquareArticle and refreshSquareArticle here.
        HttpConfig.httpClient.execute(
                HttpConfig.httpClient.create(WorksApi.class)
                        .searchWorksIndex(page, pageSize, word),
                new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
                    @Override
                    public void onError(Throwable exception, String code, String message) {
                        callback.onError(exception, code, message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.debug(response);
                        try {
                            YqFilmApiResponse<SquareHome> yqFilmApiResponse = JsonUtils.parseObjectWithType(response, new TypeReference<YqFilmApiResponse<SquareHome>>() {
                            });
                            if (HttpConfig.successCode.equals(yqFilmApiResponse.getRet())) {
                                // fewer items than requested means the last page was reached
                                if (yqFilmApiResponse.getData().get(0).getCount() < pageSize) {
                                    // Example: with pageSize 20, a count of 12 sets the flag to
                                    // true, while a count of 20 or more sets it to false. The flag
                                    // is set before onSuccess, so a caller reading
                                    // isLoadAllSquareArticle inside its callback sees the new
                                    // value.
                                    isLoadAllSquareArticle = true;
                                } else {
                                    isLoadAllSquareArticle = false;
                                }
                                callback.onSuccess(yqFilmApiResponse.getData().get(0));
                            } else {
                                callback.onError(null, yqFilmApiResponse.getRet(), yqFilmApiResponse.getMsg());
                            }
                        } catch (Exception e) {
                            callback.onError(e, null, null);
                        }
                    }
                }));
    }

    @Override
    public void loadMoreSquareArticle(@NonNull int page, @NonNull int pageSize, @NonNull String word, @NonNull HttpCallbacks.Callback<SquareHome> callback) {
    }

    @Override
    public void subComment(@NonNull String articleId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpConfig.httpClient.execute(
                HttpConfig.httpClient.create(WorksApi.class)
                        .setUserWorksComments(articleId, content),
                new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
                    @Override
                    public void onError(Throwable exception, String code, String message) {
                        callback.onError(exception, code, message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger.debug(response);
                        try {
                            YqFilmApiResponse<String> yqFilmApiResponse = JsonUtils.parseObjectWithType(response, new TypeReference<YqFilmApiResponse<String>>() {
                            });
                            if (HttpConfig.successCode.equals(yqFilmApiResponse.getRet())) {
                                // The data in the reply is never read. Callers receive the fixed
                                // text success for any reply whose ret matches.
                                callback.onSuccess("success");
                            } else {
                                callback.onError(null, yqFilmApiResponse.getRet(), yqFilmApiResponse.getMsg());
                            }
                        } catch (Exception e) {
                            callback.onError(e, null, null);

                        }
                    }
                })
        );
    }
}
