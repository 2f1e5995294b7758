package com.pelsaza.aisharecloud.data.login;

import androidx.annotation.g0;

import com.pelsaza.aisharecloud.app.AiShareApplication;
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
import com.pelsaza.aisharecloud.database.greenDao.db.DownloadFileDao;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

import okhttp3.MultipartBody;

/**
 * Device-side source: only the download-file methods store anything; every other method is left
 * empty and never invokes its callback, so a caller routed here for a server call waits forever.
 */
public class LoginUserLocalDataSource implements LoginUserDataSource {
    @Override
    public void getAPPInfoByTitle(@g0 String typeTitle, @g0 HttpCallbacks.Callback<AppInfo> callback) {

    }

    @Override
    public void getAppSetting(@g0 HttpCallbacks.Callback<AppSetting> callback) {

    }

    @Override
    public void getLoginUser(@g0 HttpCallbacks.Callback<LoginUser> callback) {

    }

    @Override
    public void logout(@g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void getVerify(@g0 String phone, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userLogin(@g0 String phone, @g0 String verify, @g0 HttpCallbacks.Callback<UserInfo> callback) {

    }

    @Override
    public void refreshAppSetting(@g0 HttpCallbacks.Callback<AppSetting> callback) {

    }

    @Override
    public void refreshLoginUser(@g0 HttpCallbacks.Callback<LoginUser> callback) {

    }

    @Override
    public void userFirstStart(@g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userAliPayment(@g0 String outTradeNo, @g0 HttpCallbacks.Callback<AliSign> callback) {

    }

    @Override
    public void userIndex(@g0 HttpCallbacks.Callback<UserIndex> callback) {

    }

    @Override
    public void userBindPhone(@g0 String phone, @g0 String verify, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userWXPayment(@g0 String outTradeNo, @g0 HttpCallbacks.Callback<WxPayBean> callback) {

    }

    @Override
    public void userChangePhone(@g0 String phone, @g0 String verify, @g0 String oldPhone, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userAliPayError(@g0 String outTradeNo, @g0 String error, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userRechargeSub(@g0 int id, @g0 int quantity, @g0 int pay_method, @g0 HttpCallbacks.Callback<OderSn> callback) {

    }

    @Override
    public void userRecharge(@g0 HttpCallbacks.Callback<Recharge> callback) {

    }

    @Override
    public void userRechargeList(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<RechargeList> callback) {

    }

    @Override
    public void userRefund(@g0 String orderNo, @g0 String reason, @g0 String realName, @g0 String alipayAccount, @g0 String remark, @g0 HttpCallbacks.Callback<String> callback) {
    }

    @Override
    public void userRefundList(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<UserRefund> callback) {

    }

    @Override
    public void userUpload(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<UserUpload> callback) {

    }

    @Override
    public void userUploadIndex(@g0 HttpCallbacks.Callback<UploadIndex> callback) {

    }

    @Override
    public void uploadFiles(@g0 String url, @g0 List<MultipartBody.Part> parts, @g0 HttpCallbacks.Callback<List<UploadFile>> callback) {

    }

    @Override
    public void userUploadWork(@g0 String workName, @g0 String introduction, @g0 String fileHashBox, @g0 int fid, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userComplain(@g0 String title, @g0 String content, @g0 String phone, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userComplainOp(@g0 String cid, @g0 HttpCallbacks.Callback<UserComplain> callback) {

    }

    @Override
    public void userWordDetail(@g0 String idOrQK, @g0 HttpCallbacks.Callback<WordDetail> callback) {

    }

    @Override
    public void userWorkLook(@g0 String wordId, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userWorKCenter(@g0 String type, @g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<UserWordCenter> callback) {

    }

    @Override
    public void userDownloadList(@g0 int page, @g0 int pageSize, @g0 HttpCallbacks.Callback<UserDownload> callback) {

    }

    @Override
    public void updateName(@g0 String name, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void updatePic(@g0 String pic, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userDownloadDel(@g0 int id, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userDel(@g0 String type, @g0 HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void insertDownloadFile(@g0 DownloadFile file, @g0 HttpCallbacks.Callback<String> callback) {
        // A failed insert is caught and turned into an error callback with blank fields, so
        // callers cannot tell the cause; the stack trace is only printed.
        try {
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().i(file);
            callback.onSuccess("success");
        } catch (Exception e) {
            callback.onError(null, "" ,"");
            e.printStackTrace();
        }
    }

    @Override
    public void refreshDownloadFile(@g0 HttpCallbacks.Callback<List<DownloadFile>> callback) {
        // Only records whose download status equals "1" are returned, which matches the status
        // that updateDownloadFile sets on completion.
        List<DownloadFile> downloadFileList = AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().p().a(DownloadFileDao.Properties.DownStatus.a("1") ).g();
        // An empty result is reported through onError, not as an empty list, so callers must treat
        // "nothing downloaded yet" as the error path.
        if (downloadFileList.size() > 0){
            callback.onSuccess(downloadFileList);
        }else {
            callback.onError(null, "" ,"");
        }
    }

    /**
     * Empty body: the callback is never called here, unlike refreshDownloadFile.
     */
    @Override
    public void getDownloadFile(@g0 HttpCallbacks.Callback<List<DownloadFile>> callback) {

    }

    @Override
    public void deleteDownloadFile(@g0 DownloadFile file, @g0 HttpCallbacks.Callback<String> callback) {
        try {
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().b(file);
            callback.onSuccess("success");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, "" ,"error");
        }
    }

    @Override
    public void updateDownloadFile(@g0 DownloadFile file, @g0 HttpCallbacks.Callback<String> callback) {
        // The stored row is looked up by the file's fid, so the passed object only supplies the
        // key and the new size; its other fields are not written.
        DownloadFile newFile = AiShareApplication.getInstance().getDaoSession()
                .a(DownloadFile.class, file.getFid());
        if (newFile != null) {
            // Marks the stored record as finished (status 1), which makes it show up in
            // refreshDownloadFile.
            newFile.setDownStatus(1);
            newFile.setFSize(file.getFSize());
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().n(newFile);
            callback.onSuccess("success");
        }else {
            callback.onError(null, "" ,"error");
        }
    }

    @Override
    public void deleteMoreDownloadFile(@g0 List<DownloadFile> fileList, @g0 HttpCallbacks.Callback<String> callback) {
        try {
            // The list goes to the DAO in one call; an exception from it becomes a single error
            // callback for the whole list.
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().b(fileList);
            callback.onSuccess("success");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, "" ,"error");
        }
    }
}
