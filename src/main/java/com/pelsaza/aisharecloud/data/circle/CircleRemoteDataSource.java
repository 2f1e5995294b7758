/*
 * Fetches circle data from the server through the LabelApi interface created on the shared HTTP
 * client. Each request passes an AesDecodeCallBack that wraps an anonymous string callback. The
 * body is decrypted first, then parsed as a YqFilmApiResponse and checked against
 * HttpConfig.successCode before the caller's typed callback fires. Transport errors, non-success
 * codes and parse failures all end in the caller's onError, each with different arguments.
 */
package com.pelsaza.aisharecloud.data.circle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.pelsaza.aisharecloud.api.LabelApi;
import com.pelsaza.aisharecloud.config.HttpConfig;
import com.pelsaza.aisharecloud.data.AesDecodeCallBack;
import com.pelsaza.aisharecloud.data.YqFilmApiResponse;
import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.Utils.JsonUtils;
import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.http.callback.HttpCallbacks;

/**
 * @Description: CircleRemoteDataSource 远程服务器服务
 */
public class CircleRemoteDataSource implements CircleDataSource {

    @Override
    public void getCircleArticle(@NonNull String type, @NonNull int page, @NonNull int pageSize, @NonNull final HttpCallbacks.Callback<SquareHome> callback) {
        HttpConfig.httpClient.execute(HttpConfig.httpClient.create(LabelApi.class).getQzList(type, page, pageSize), new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable throwable, String code, String msg) {
                callback.onError(throwable, code, msg);

            }

            @Override
            public void onSuccess(String result) {
                Logger.debug(result);
                try {
                    // The type token keeps the generic SquareHome argument, so the data list is
                    // parsed as SquareHome objects rather than raw maps.
                    final YqFilmApiResponse<SquareHome> response = JsonUtils.parseObjectWithType(result, new TypeReference<YqFilmApiResponse<SquareHome>>() {
                    });
                    // The constant is the receiver of equals, so a missing ret gives false and
                    // takes the error branch with a null code instead of throwing.
                    if (HttpConfig.successCode.equals(response.getRet())) {
                        // Only the first element of the data list is delivered. An empty or null
                        // list throws here and is reported through the catch below as onError with
                        // the exception and a null code and message.
                        callback.onSuccess(response.getData().get(0));
                    } else {
                        callback.onError(null, response.getRet(), response.getMsg());
                    }
                } catch (Exception e) {
                    // Parse failures report the exception with no code or message, the reverse of
                    // the branch above, which has a code and message but no exception.
                    callback.onError(e, null, null);
                }
            }
        }));
    }

    @Override
    public void getCircleLabel(@NonNull final HttpCallbacks.Callback<List<CircleLabel>> callback) {
        HttpConfig.httpClient.execute(HttpConfig.httpClient.create(LabelApi.class).getLabels(), new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {
            @Override
            public void onError(Throwable throwable, String code, String msg) {
                callback.onError(throwable, code, msg);

            }

            @Override
            public void onSuccess(String result) {
                Logger.debug(result);
                try {
                    final YqFilmApiResponse<CircleLabel> response = JsonUtils.parseObjectWithType(result, new TypeReference<YqFilmApiResponse<CircleLabel>>() {
                    });
                    if (HttpConfig.successCode.equals(response.getRet())) {
                        // Unlike getCircleArticle, the whole label list is passed on, so an empty
                        // list still counts as success.
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(null, response.getRet(), response.getMsg());
                    }
                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        }));
    }
}
