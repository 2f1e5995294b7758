/*
 * Retrofit calls for account, profile, works, upload, download, recharge, refund and payment
 * endpoints, each a POST whose response body comes back as a String for the caller to parse.
 * Methods marked @FormUrlEncoded send their @Field arguments as a form body, and the unmarked ones
 * send no parameters. Each returned Call can be run only once, through execute or enqueue, so a
 * retry needs clone.
 */
package com.pelsaza.aisharecloud.api;

import java.util.List;

import mlnx.com.zenberen.http.annotation.HttpConfig;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@HttpConfig(bodyDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
public interface UserApi {
    @POST("/site/index")
    Call<String> getSiteIndex();

    /**
     * Only the mobile number is sent here, while signIn, updateMobile and bindMobile each take a
     * code field alongside a mobile number.
     */
    @FormUrlEncoded
    @POST("/common/send-sms")
    Call<String> sendSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/site/sign-in")
    Call<String> signIn(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("/index/get-app-info-by-title")
    Call<String> getAppInfoByTitle(@Field("title") String title);


    @POST("/index/get-app-info")
    Call<String> getAppInfo();

    /**
     * The old and the new number go out together with a single code field.
     */
    @FormUrlEncoded
    @POST("/user/update-mobile")
    Call<String> updateMobile(@Field("old_mobile") String old_mobile,
                              @Field("new_mobile") String new_mobile,
                              @Field("code") String code);

    @POST("/user/first-start")
    Call<String> firstStart();

    @FormUrlEncoded
    @POST("/user/update-headimg")
    Call<String> updateHeadImg(@Field("head_img") String head_img);

    @POST("/user/user-info")
    Call<String> getUserInfo();

    @FormUrlEncoded
    @POST("/user/update-nickname")
    Call<String> updateNickname(@Field("nick_name") String nick_name);


    @FormUrlEncoded
    @POST("/works/works-info")
    Call<String> getWorksInfo(@Field("works_id") String works_id);

    @FormUrlEncoded
    @POST("/works/set-user-works-looks")
    Call<String> setUserWorksLooks(@Field("works_id") String works_id);

    @POST("/user/works-upload-start")
    Call<String> worksUploadStart();

    @Multipart
    @POST("/common/upload-file")
    Call<String> uploadFile(@Header("type") String type,
                            @Part() List<MultipartBody.Part> parts);

    /**
     * type is an int form field here, unlike the String header taken by uploadFile.
     */
    @FormUrlEncoded
    @POST("/user/works-upload")
    Call<String> uploadWorks(@Field("title") String title,
                             @Field("type") int type,
                             @Field("cover_img") String cover_img,
                             @Field("content") String content);

    /**
     * page and page_size are sent as plain decimal text, so page 2 with a size of 10 becomes
     * page=2&page_size=10 in the body, as in the other paged list calls.
     */
    @FormUrlEncoded
    @POST("/works/user-works-center")
    Call<String> getUserWorksCenter(@Field("works_uid") String works_uid,
                                    @Field("page") int page,
                                    @Field("page_size") int page_size);

    /**
     * Both complainSub and getComplain target a works_uid, and complainSub adds the specific
     * works_id and the complaint text.
     */
    @FormUrlEncoded
    @POST("/user/complain-sub")
    Call<String> complainSub(@Field("works_uid") String works_uid,
                             @Field("works_id") String works_id,
                             @Field("content") String content);

    @FormUrlEncoded
    @POST("/user/complain")
    Call<String> getComplain(@Field("works_uid") String works_uid);

    /**
     * amount is a String, so its formatting, such as decimal places, is left to the caller.
     */
    @FormUrlEncoded
    @POST("/user/refund")
    Call<String> refund(@Field("real_name") String real_name,
                        @Field("mobile") String mobile,
                        @Field("account") String account,
                        @Field("amount") String amount,
                        @Field("reason") String reason);

    @FormUrlEncoded
    @POST("/user/upload-list")
    Call<String> getUploadList(@Field("page") int page,
                               @Field("page_size") int page_size);

    @FormUrlEncoded
    @POST("/user/download-list")
    Call<String> getDownloadList(@Field("page") int page,
                                 @Field("page_size") int page_size);

    @POST("/user/recharge")
    Call<String> recharge();

    @FormUrlEncoded
    @POST("/user/recharge-sub")
    Call<String> rechargeSub(@Field("level_id") int level_id,
                             @Field("pay_type") int pay_type,
                             @Field("environment") int environment);

    @FormUrlEncoded
    @POST("/user/recharge-list")
    Call<String> getRechargeList(@Field("page") int page,
                                 @Field("page_size") int page_size);

    @FormUrlEncoded
    @POST("/user/refund-list")
    Call<String> getRefundList(@Field("page") int page,
                               @Field("page_size") int page_size);

    /**
     * ids is a single form field, so several ids must already be joined into one String before the
     * call.
     */
    @FormUrlEncoded
    @POST("/user/del-works")
    Call<String> delWorks(@Field("ids") String ids);

    @POST("/user/sign-out")
    Call<String> signOut();

    /**
     * id is an int here, while the works calls take their works_id as a String.
     */
    @FormUrlEncoded
    @POST("/user/download-del")
    Call<String> downloadDel(@Field("id") int id);

    @FormUrlEncoded
    @POST("/user/download-works")
    Call<String> downloadWorks(@Field("works_id") String works_id);

    /**
     * Sends only an order_sn, while alipayExceptionResult sends the same field together with a
     * result string.
     */
    @FormUrlEncoded
    @POST("/payment/format-args")
    Call<String> formatArgs(@Field("order_sn") String order_sn);

    @FormUrlEncoded
    @POST("/payment/alipay-exception-result")
    Call<String> alipayExceptionResult(@Field("result") String result,
                                       @Field("order_sn") String order_sn);

    @FormUrlEncoded
    @POST("/user/bind-mobile")
    Call<String> bindMobile(@Field("mobile") String mobile,
                            @Field("code") String code);

}
