/*
 * Serves the download-record part of LoginUserDataSource from the app's greenDAO database, reached
 * on each call through AiShareApplication.getInstance().getDaoSession(). No field or cache is
 * kept, so every call sees the table as it currently stands. Each working method runs on the
 * caller's thread and calls the callback before it returns: onSuccess with the literal "success"
 * or with the queried list, or onError with a null first argument and empty or "error" strings.
 */
package com.pelsaza.aisharecloud.data.login;

import androidx.annotation.NonNull;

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
 * Has no fields or constructor arguments, so instances are interchangeable; all state lives in the
 * database behind the application's DaoSession.
 */
public class LoginUserLocalDataSource implements LoginUserDataSource {
    @Override
    public void getAPPInfoByTitle(@NonNull String title, @NonNull HttpCallbacks.Callback<AppInfo> callback) {

    }

    @Override
    public void getAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback) {

    }

    @Override
    public void getLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback) {

    }

    @Override
    public void logout(@NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void getVerify(@NonNull String phone, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userLogin(@NonNull String phone, @NonNull String verify, @NonNull HttpCallbacks.Callback<UserInfo> callback) {

    }

    @Override
    public void refreshAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback) {

    }

    @Override
    public void refreshLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback) {

    }

    @Override
    public void userFirstStart(@NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userAliPayment(@NonNull String outTradeNo, @NonNull HttpCallbacks.Callback<AliSign> callback) {

    }

    @Override
    public void userIndex(@NonNull HttpCallbacks.Callback<UserIndex> callback) {

    }

    @Override
    public void userBindPhone(@NonNull String phone, @NonNull String verify, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userWXPayment(@NonNull String outTradeNo, @NonNull HttpCallbacks.Callback<WxPayBean> callback) {

    }

    @Override
    public void userChangePhone(@NonNull String oldPhone, @NonNull String newPhone, @NonNull String verify, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userAliPayError(@NonNull String outTradeNo, @NonNull String error, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userRechargeSub(@NonNull int id, @NonNull int quantity, @NonNull int pay_method, @NonNull HttpCallbacks.Callback<OderSn> callback) {

    }

    @Override
    public void userRecharge(@NonNull HttpCallbacks.Callback<Recharge> callback) {

    }

    @Override
    public void userRechargeList(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<RechargeList> callback) {

    }

    @Override
    public void userRefund(@NonNull String realName, @NonNull String mobile, @NonNull String account, @NonNull String amount, @NonNull String reason, @NonNull HttpCallbacks.Callback<String> callback) {
    }

    @Override
    public void userRefundList(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserRefund> callback) {

    }

    @Override
    public void userUpload(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserUpload> callback) {

    }

    @Override
    public void userUploadIndex(@NonNull HttpCallbacks.Callback<UploadIndex> callback) {

    }

    @Override
    public void uploadFiles(@NonNull String type, @NonNull List<MultipartBody.Part> parts, @NonNull HttpCallbacks.Callback<List<UploadFile>> callback) {

    }

    @Override
    public void userUploadWork(@NonNull String title, @NonNull String coverImg, @NonNull String content, @NonNull int type, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userComplain(@NonNull String worksUid, @NonNull String worksId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userComplainOp(@NonNull String worksUid, @NonNull HttpCallbacks.Callback<UserComplain> callback) {

    }

    @Override
    public void userWordDetail(@NonNull String worksId, @NonNull HttpCallbacks.Callback<WordDetail> callback) {

    }

    @Override
    public void userWorkLook(@NonNull String worksId, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userWorkCenter(@NonNull String worksUid, @NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserWordCenter> callback) {

    }

    @Override
    public void userDownloadList(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserDownload> callback) {

    }

    @Override
    public void updateName(@NonNull String name, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void updatePic(@NonNull String pic, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userDownloadDel(@NonNull int id, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void userDel(@NonNull String ids, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void insertDownloadFile(@NonNull DownloadFile file, @NonNull HttpCallbacks.Callback<String> callback) {
        // insertOrReplace writes by the entity's key, so inserting a DownloadFile whose key is
        // already stored overwrites that row instead of failing on a duplicate.
        try {
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().insertOrReplace(file);
            // onSuccess runs inside the try, so an exception thrown by the callback itself is
            // caught below and followed by onError on the same callback.
            callback.onSuccess("success");
        } catch (Exception e) {
            // Here onError is called before the stack trace is printed and its third argument is
            // empty, while the delete methods print first and pass "error"; code that checks the
            // message must allow for both.
            callback.onError(null, "" ,"");
            e.printStackTrace();
        }
    }

    @Override
    public void refreshDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback) {
        // Selects only rows whose DownStatus equals "1" and leaves out rows with any other status.
        // For example, with three stored rows of which two have that status, the callback gets a
        // two-element list.
        List<DownloadFile> downloadFileList = AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().queryBuilder().where(DownloadFileDao.Properties.DownStatus.eq("1") ).list();
        // An empty result goes to onError rather than to onSuccess with an empty list, so a caller
        // must read onError as "no matching rows" as well as a failure. The query is not wrapped
        // in a try, so a database exception reaches the caller instead of the callback.
        if (downloadFileList.size() > 0){
            callback.onSuccess(downloadFileList);
        }else {
            callback.onError(null, "" ,"");
        }
    }

    @Override
    public void getDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback) {

    }

    @Override
    public void deleteDownloadFile(@NonNull DownloadFile file, @NonNull HttpCallbacks.Callback<String> callback) {
        try {
            // delete removes the row that matches the entity's key; the other fields of file are
            // not compared.
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().delete(file);
            callback.onSuccess("success");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, "" ,"error");
        }
    }

    @Override
    public void updateDownloadFile(@NonNull DownloadFile file, @NonNull HttpCallbacks.Callback<String> callback) {
        // Reloads the stored row by its fid key so that only the stored copy is changed; every
        // field of the passed file other than FSize is ignored.
        DownloadFile newFile = AiShareApplication.getInstance().getDaoSession()
                .load(DownloadFile.class, file.getFid());
        if (newFile != null) {
            // Sets the status to 1 and copies the size from the passed file. For example, a stored
            // row with status 0 ends with status 1 and the size carried by file, and its other
            // columns stay as they were.
            newFile.setDownStatus(1);
            newFile.setFSize(file.getFSize());
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().update(newFile);
            callback.onSuccess("success");
        }else {
            // A fid with no stored row gets onError with "error" and nothing is written; this
            // method has no try, so a database exception propagates to the caller.
            callback.onError(null, "" ,"error");
        }
    }

    @Override
    public void deleteMoreDownloadFile(@NonNull List<DownloadFile> fileList, @NonNull HttpCallbacks.Callback<String> callback) {
        try {
            // deleteInTx removes the whole list in one transaction, so a failure part way through
            // leaves none of the rows deleted; an empty list still reaches onSuccess.
            AiShareApplication.getInstance().getDaoSession().getDownloadFileDao().deleteInTx(fileList);
            callback.onSuccess("success");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, "" ,"error");
        }
    }
}
