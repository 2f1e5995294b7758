/*
 * Declares the data operations the login-area data layer offers: app info and settings, login and
 * phone verification, payments, recharges, refunds, uploads and works, complaints, downloads,
 * profile edits and locally stored download records. Every method returns void and hands its
 * outcome to a HttpCallbacks.Callback typed with the expected result, so callers react in
 * onSuccess or onError instead of reading a return value. LoginUserLocalDataSource implements this
 * contract, and in it the download-record methods report their result through the callback before
 * returning.
 */
package com.pelsaza.aisharecloud.data.login;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.AliSign;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.OderSn;
import com.pelsaza.aisharecloud.data.entity.Recharge;
import com.pelsaza.aisharecloud.data.entity.RechargeList;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.entity.UploadIndex;
import com.pelsaza.aisharecloud.data.entity.UserComplain;
import com.pelsaza.aisharecloud.data.entity.UserDownload;
import com.pelsaza.aisharecloud.data.entity.UserIndex;
import com.pelsaza.aisharecloud.data.entity.UserInfo;
import com.pelsaza.aisharecloud.data.entity.UserRefund;
import com.pelsaza.aisharecloud.data.entity.UserUpload;
import com.pelsaza.aisharecloud.data.entity.UserWordCenter;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.data.entity.WxPayBean;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

import okhttp3.MultipartBody;

/**
 * The callback's type parameter fixes the result type; a String callback is used where the caller
 * needs only a status, as in the local methods that pass the literal "success".
 */
public interface LoginUserDataSource {

    /**
     * Takes a title string as the lookup input and delivers an AppInfo.
     */
    void getAPPInfoByTitle(@NonNull String title ,@NonNull HttpCallbacks.Callback<AppInfo> callback);
    void getAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback);
    /**
     * getLoginUser and refreshLoginUser below both deliver a LoginUser, as getAppSetting and
     * refreshAppSetting both deliver an AppSetting; the contract does not tell either pair apart,
     * so any difference lives in the implementation.
     */
    void getLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback);
    void logout(@NonNull HttpCallbacks.Callback<String> callback);
    void getVerify(@NonNull String phone, @NonNull HttpCallbacks.Callback<String> callback);
    /**
     * Takes the phone and the code in verify and delivers a UserInfo, a different type from the
     * LoginUser that getLoginUser delivers.
     */
    void userLogin(@NonNull String phone, @NonNull String verify, @NonNull HttpCallbacks.Callback<UserInfo> callback);
    void refreshAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback);
    void refreshLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback);
    void userFirstStart( @NonNull HttpCallbacks.Callback<String> callback);
    /**
     * The two payment calls take the same kind of outTradeNo string but deliver different
     * payloads: AliSign here, WxPayBean for userWXPayment.
     */
    void userAliPayment(@NonNull String outTradeNo, @NonNull HttpCallbacks.Callback<AliSign> callback);
    void userIndex(@NonNull HttpCallbacks.Callback<UserIndex> callback);
    void userBindPhone(@NonNull String phone, @NonNull String verify, @NonNull HttpCallbacks.Callback<String> callback);
    void userWXPayment(@NonNull String outTradeNo, @NonNull HttpCallbacks.Callback<WxPayBean> callback);
    void userChangePhone(@NonNull String oldPhone, @NonNull String newPhone, @NonNull String verify, @NonNull HttpCallbacks.Callback<String> callback);
    void userAliPayError(@NonNull String outTradeNo, @NonNull String error, @NonNull HttpCallbacks.Callback<String> callback);
    /**
     * Takes three ints and delivers an OderSn; userRecharge below takes no input at all and
     * userRechargeList takes only paging.
     */
    void userRechargeSub(@NonNull int id ,@NonNull int quantity, @NonNull int pay_method, @NonNull HttpCallbacks.Callback<OderSn> callback);
    void userRecharge( @NonNull HttpCallbacks.Callback<Recharge> callback);
    /**
     * The paged methods here and below take page and pageSize as plain ints; the contract sets no
     * base or range for them.
     */
    void userRechargeList(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<RechargeList> callback);
    /**
     * Every refund field, amount included, is a String, so any numeric checking is left to the
     * implementation.
     */
    void userRefund(@NonNull String realName, @NonNull String mobile,@NonNull String account,@NonNull String amount,@NonNull String reason, @NonNull HttpCallbacks.Callback<String> callback);
    void userRefundList(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserRefund> callback);

    void userUpload(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserUpload> callback);
    void userUploadIndex(@NonNull HttpCallbacks.Callback<UploadIndex> callback);
    /**
     * Takes OkHttp multipart parts that the caller has already built, plus a type string, and
     * delivers a list of UploadFile.
     */
    void uploadFiles(@NonNull String type, @NonNull List<MultipartBody.Part> parts , @NonNull HttpCallbacks.Callback<List<UploadFile>> callback);
    void userUploadWork(@NonNull String title, @NonNull String coverImg, @NonNull String content, @NonNull int type, @NonNull HttpCallbacks.Callback<String> callback);

    void userComplain(@NonNull String worksUid, @NonNull String worksId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback);
    void userComplainOp(@NonNull String worksUid, @NonNull HttpCallbacks.Callback<UserComplain> callback);

    void userWordDetail(@NonNull String worksId , @NonNull HttpCallbacks.Callback<WordDetail> callback);

    void userWorkLook(@NonNull String worksId , @NonNull HttpCallbacks.Callback<String> callback);
    void userWorkCenter(@NonNull String worksUid , @NonNull int page ,@NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserWordCenter> callback);
    void userDownloadList(@NonNull int page ,@NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserDownload> callback);
    void updateName(@NonNull String name, @NonNull HttpCallbacks.Callback<String> callback);
    void updatePic(@NonNull String pic, @NonNull HttpCallbacks.Callback<String> callback);
    void userDownloadDel(@NonNull int id , @NonNull HttpCallbacks.Callback<String> callback);
    /**
     * Takes its ids as one String, unlike userDownloadDel above, which takes a single int id.
     */
    void userDel(@NonNull String ids , @NonNull HttpCallbacks.Callback<String> callback);


    /**
     * The methods from here down take or deliver DownloadFile entities; LoginUserLocalDataSource
     * serves them from the greenDAO DownloadFileDao.
     */
    void insertDownloadFile(@NonNull DownloadFile file, @NonNull HttpCallbacks.Callback<String> callback);
    void refreshDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback);
    void getDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback);
    void deleteDownloadFile(@NonNull DownloadFile file,@NonNull HttpCallbacks.Callback<String> callback);
    void updateDownloadFile(@NonNull DownloadFile file,@NonNull HttpCallbacks.Callback<String> callback);
    void deleteMoreDownloadFile( @NonNull List<DownloadFile> fileList,@NonNull HttpCallbacks.Callback<String> callback);
}
