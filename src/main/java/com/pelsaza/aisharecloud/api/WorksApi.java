/*
 * Retrofit calls for browsing works: a paged keyword search, a title search, the list of search
 * words, a work's comment chat and posting a comment choice by config_id. Every call is a POST
 * whose body returns as a String.
 */
package com.pelsaza.aisharecloud.api;

import mlnx.com.zenberen.http.annotation.HttpConfig;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;

@HttpConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface WorksApi {
    @FormUrlEncoded
    @POST("/works/index")
    Call<String> searchWorksIndex(@Field("page") int page,
                                  @Field("page_size") int page_size,
                                  @Field("word") String word);
    /**
     * The Java parameter is named title, but it goes out as the form field word.
     */
    @FormUrlEncoded
    @POST("/works/search-title")
    Call<String> searchTitle(@Field("word") String title);
    @POST("/works/search-words")
    Call<String> searchWords();
    @FormUrlEncoded
    @POST("/works/comments-chat")
    Call<String> getCommentsChat(@Field("works_id") String worksId);
    @FormUrlEncoded
    @POST("/works/set-user-works-comments")
    Call<String> setUserWorksComments(@Field("works_id") String worksId,
                                      @Field("config_id") String config_id);

}
