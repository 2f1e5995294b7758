package com.pelsaza.aisharecloud.data.login;

import androidx.annotation.g0;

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
 * Contract for the login-area data sources: every call reports its result through the given
 * callback instead of returning a value, so callers must not assume the callback has fired when
 * the method returns.
 */
public interface LoginUserDataSource {

    void getAPPInfoByTitle(@g0 String typeTitle ,@g0 HttpCallbacks.Callback<AppInfo> callback);
    void getAppSetting(@g0 HttpCallbacks.Callback<AppSetting> callback);
    void getLoginUser(@g0 HttpCallbacks.Callback<LoginUser> callback);
    void logout(@g0 HttpCallbacks.Callback<String> callback);
    void getVerify(@g0 String phone, @g0 HttpCallbacks.Callback<String> callback);
    void userLogin(@g0 String phone, @g0 String verify, @g0 HttpCallbacks.Callback<UserInfo> callback);
    void refreshAppSetting(@g0 HttpCallbacks.Callback<AppSetting> callback);
    void refreshLoginUser(@g0 HttpCallbacks.Callback<LoginUser> callback);
    void userFirstStart( @g0 HttpCallbacks.Callback<String> callback);
    void userAliPayment(@g0 String outTradeNo, @g0 HttpCallbacks.Callback<AliSign> callback);
    void userIndex(@g0 HttpCallbacks.Callback<UserIndex> callback);
    void userBindPhone(@g0 String phone, @g0 String verify, @g0 HttpCallbacks.Callback<String> callback);
    void userWXPayment(@g0 String outTradeNo, @g0 HttpCallbacks.Callback<WxPayBean> callback);
    void userChangePhone(@g0 String phone, @g0 String verify, @g0 String oldPhone, @g0 HttpCallbacks.Callback<String> callback);
    void userAliPayError(@g0 String outTradeNo, @g0 String error, @g0 HttpCallbacks.Callback<String> callback);
    /**
     * Paging and order arguments are plain ints; the annotation on a primitive carries no null
     * check, so range rules such as a positive page or quantity rest with the implementation.
     */
    void userRechargeSub(@g0 int id ,@g0 int quantity, @g0 int pay_method, @g0 HttpCallbacks.Callback<OderSn> callback);
    void userRecharge( @g0 HttpCallbacks.Callback<Recharge> callback);
    void userRechargeList(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<RechargeList> callback);
    void userRefund(@g0 String orderNo, @g0 String reason,@g0 String realName,@g0 String alipayAccount,@g0 String remark, @g0 HttpCallbacks.Callback<String> callback);
    void userRefundList(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<UserRefund> callback);

    void userUpload(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<UserUpload> callback);
    void userUploadIndex(@g0 HttpCallbacks.Callback<UploadIndex> callback);
    /**
     * The parts list is sent as given to the supplied url; an empty list still reaches the
     * implementation, which decides how to treat it.
     */
    void uploadFiles(@g0 String url, @g0 List<MultipartBody.Part> parts , @g0 HttpCallbacks.Callback<List<UploadFile>> callback);
    void userUploadWork(@g0 String workName, @g0 String introduction, @g0 String fileHashBox, @g0 int fid, @g0 HttpCallbacks.Callback<String> callback);

    void userComplain(@g0 String title, @g0 String content, @g0 String phone, @g0 HttpCallbacks.Callback<String> callback);
    void userComplainOp(@g0 String cid, @g0 HttpCallbacks.Callback<UserComplain> callback);

    void userWordDetail(@g0 String idOrQK , @g0 HttpCallbacks.Callback<WordDetail> callback);

    void userWorkLook(@g0 String wordId , @g0 HttpCallbacks.Callback<String> callback);
    void userWorKCenter(@g0 String type , @g0 int page ,@g0 int pageSize, @g0 HttpCallbacks.Callback<UserWordCenter> callback);
    void userDownloadList(@g0 int page ,@g0 int pageSize, @g0 HttpCallbacks.Callback<UserDownload> callback);
    void updateName(@g0 String name, @g0 HttpCallbacks.Callback<String> callback);
    void updatePic(@g0 String pic, @g0 HttpCallbacks.Callback<String> callback);
    void userDownloadDel(@g0 int id , @g0 HttpCallbacks.Callback<String> callback);
    void userDel(@g0 String type , @g0 HttpCallbacks.Callback<String> callback);


    /**
     * The download-file methods below work on records kept on the device, not on the server calls
     * above.
     */
    void insertDownloadFile(@g0 DownloadFile file, @g0 HttpCallbacks.Callback<String> callback);
    void refreshDownloadFile(@g0 HttpCallbacks.Callback<List<DownloadFile>> callback);
    void getDownloadFile(@g0 HttpCallbacks.Callback<List<DownloadFile>> callback);
    void deleteDownloadFile(@g0 DownloadFile file,@g0 HttpCallbacks.Callback<String> callback);
    void updateDownloadFile(@g0 DownloadFile file,@g0 HttpCallbacks.Callback<String> callback);
    /**
     * The whole list is handled in one call, so callers get a single success or error, not one per
     * file.
     */
    void deleteMoreDownloadFile( @g0 List<DownloadFile> fileList,@g0 HttpCallbacks.Callback<String> callback);
}
