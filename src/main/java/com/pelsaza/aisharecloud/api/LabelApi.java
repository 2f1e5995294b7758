/*
 * Retrofit endpoints for work labels: one fetches all labels and the other pages through entries
 * for a label_id. Both return the response body as a String.
 */
package com.pelsaza.aisharecloud.api;

import mlnx.com.zenberen.http.annotation.HttpConfig;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;

@HttpConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface LabelApi {
    @POST("/works/labels")
    Call<String> getLabels();

    @FormUrlEncoded
    @POST("/works/qz-list")
    Call<String> getQzList(@Field("label_id") String label_id,
                           @Field("page") int page,
                           @Field("page_size") int page_size);
}
