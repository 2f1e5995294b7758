/*
 * Serves login, account, payment, upload and work-browsing requests for the app, and keeps three
 * time-limited caches: the app setting and the logged-in user, both fetched from the remote
 * source, and the download-record list read from the local source. Callers get the single shared
 * object through getInstance and must call init before any request, because both data-source
 * fields stay null until then. Each get method returns its cached value while it is younger than
 * TimeoutConfig.timeoutMillis and otherwise calls the matching refresh method. Writes that change
 * the user or the download records force the next get to reload by zeroing a refresh time or
 * emptying the list. Calls with no cache are handed to the remote source with the caller's
 * callback unchanged.
 */
package com.pelsaza.aisharecloud.data.login;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.config.TimeoutConfig;
import com.pelsaza.aisharecloud.data.ClearAll;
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

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

import okhttp3.MultipartBody;

public class LoginUserRepository implements LoginUserDataSource, ClearAll {
    /**
     * Lazily created by getInstance; the null check runs again inside the class lock so two
     * threads racing on first use do not both construct an instance.
     */
    private static LoginUserRepository instance;

    /**
     * Holds the download records, used by the refresh, insert, update and delete download-file
     * methods; set only by init.
     */
    private LoginUserLocalDataSource loginUserLocalDataSource;
    /**
     * Every network request goes through this source; set only by init.
     */
    private LoginUserRemoteDataSource loginUserRemoteDataSource;

    /**
     * Final and filled in place, so each caller that received it from refreshDownloadFile or
     * getDownloadFile holds this same list. Later clear and addAll calls change what that caller
     * sees. An empty list is treated as "not loaded" by getDownloadFile.
     */
    private final List<DownloadFile> mDownloadFilesCache= new ArrayList<>();
    /**
     * Null until the first successful refreshLoginUser, and set back to null by logout, which
     * makes getLoginUser go to the server.
     */
    private LoginUser loginUserCache;
    private AppSetting appSettingCache;
    /**
     * Time in epoch millis of the last successful load of each cache. Zero means stale: now minus
     * zero is the whole clock value, which is at least any timeout smaller than the current time.
     */
    private long refreshLoginUserTime = 0;
    private long refreshDownloadFileTime = 0;
    private long refreshAppSettingTime = 0;

    /**
     * Returns the shared repository but does not set up its data sources; init has to run first or
     * every request throws on a null field.
     */
    public static LoginUserRepository getInstance() {
        if (instance == null) {
            synchronized (LoginUserRepository.class) {
                if (instance == null) {
                    instance = new LoginUserRepository();

                }
            }
        }
        return instance;
    }

    /**
     * 重置各缓存的刷新时间，下次读取时重新加载
     */
    @Override
    public void clearAll() {
        // Only the timestamps are reset; the cached objects are kept until the forced reload
        // replaces them, and a reload that fails leaves the old values in place.
        refreshAppSettingTime = 0;
        refreshLoginUserTime = 0;
        refreshDownloadFileTime = 0;
    }

    /**
     * Assigns the data sources used by every other method; calling it again swaps them without
     * touching the caches.
     */
    public void init(@NonNull LoginUserLocalDataSource loginUserLocalDataSource, @NonNull LoginUserRemoteDataSource loginUserRemoteDataSource) {
        this.loginUserLocalDataSource = loginUserLocalDataSource;
        this.loginUserRemoteDataSource = loginUserRemoteDataSource;
    }

    @Override
    public void getVerify(@NonNull String phone, @NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.getVerify(phone, callback);
    }

    @Override
    public void userLogin(@NonNull String phone, @NonNull String verifyCode, @NonNull final HttpCallbacks.Callback<UserInfo> callback) {

        loginUserRemoteDataSource.userLogin(phone, verifyCode, new HttpCallbacks.Callback<UserInfo>() {

            @Override
            public void onSuccess(UserInfo s) {
                // A new login may belong to a different account, so every cache is marked stale
                // before the caller is told. The next get of the setting, user or download list
                // reloads it.
                clearAll();
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void userBindPhone(@NonNull String phone, @NonNull String verifyCode, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userBindPhone(phone, verifyCode, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // A bound phone changes the user's profile, so the cached user is marked stale;
                // the cached object is kept until getLoginUser reloads it.
                refreshLoginUserTime = 0;
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void userChangePhone(@NonNull String oldPhone, @NonNull String newPhone, @NonNull String verifyCode, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userChangePhone(oldPhone, newPhone, verifyCode, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                refreshLoginUserTime = 0;
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void userFirstStart(@NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userFirstStart(callback);
    }

    @Override
    public void refreshAppSetting(@NonNull final HttpCallbacks.Callback<AppSetting> callback) {
        loginUserRemoteDataSource.refreshAppSetting(new HttpCallbacks.Callback<AppSetting>() {

            @Override
            public void onSuccess(AppSetting s) {
                // The timestamp and value are stored before the caller runs, so a getAppSetting
                // call made inside that callback is served from the cache.
                refreshAppSettingTime = System.currentTimeMillis();
                appSettingCache = s;
                callback.onSuccess(appSettingCache);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void getAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback) {
        // Reloads when nothing is cached yet or the entry has aged out; the test is >=, so an
        // entry exactly as old as the timeout counts as stale. For example, with a timeout of
        // 60000 and a refresh at 1000000, a call at 1059999 gives 59999 and returns the cache,
        // while a call at 1060000 reloads.
        if (appSettingCache == null || (System.currentTimeMillis() - refreshAppSettingTime) >= TimeoutConfig.timeoutMillis) {
            //从远程加载应用设置
            refreshAppSetting(callback);
        } else {
            callback.onSuccess(appSettingCache);
        }
    }

    @Override
    public void refreshLoginUser(@NonNull final HttpCallbacks.Callback<LoginUser> callback) {
        loginUserRemoteDataSource.refreshLoginUser(new HttpCallbacks.Callback<LoginUser>() {

            @Override
            public void onSuccess(LoginUser s) {
                // Besides this cache, the fresh user is also handed to the application object, so
                // both hold the same instance after each successful refresh.
                AiShareApplication.getInstance().setLoginUser(s);
                refreshLoginUserTime = System.currentTimeMillis();
                loginUserCache = s;
                callback.onSuccess(loginUserCache);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void getLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback) {
        // Same staleness test as the app setting. A null cache, which is the state after logout,
        // or a zeroed time, which is the state after a profile change, always goes to the remote
        // source.
        if (loginUserCache == null || (System.currentTimeMillis() - refreshLoginUserTime) >= TimeoutConfig.timeoutMillis) {
            //从远程加载用户数据
            refreshLoginUser(callback);
        } else {
            callback.onSuccess(loginUserCache);
        }
    }

    @Override
    public void refreshDownloadFile(@NonNull final HttpCallbacks.Callback<List<DownloadFile>> callback) {
        loginUserLocalDataSource.refreshDownloadFile(new HttpCallbacks.Callback<List<DownloadFile>>() {

            @Override
            public void onSuccess(List<DownloadFile> s) {
                refreshDownloadFileTime = System.currentTimeMillis();
                // Refilled in place instead of replaced, so the final list keeps its identity; a
                // caller's earlier reference now shows the new records.
                mDownloadFilesCache.clear();
                mDownloadFilesCache.addAll(s);
                callback.onSuccess(mDownloadFilesCache);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void getDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback) {
        // An empty cache always triggers a reload. If the local source really holds no records,
        // every call reads it again, because size <= 0 cannot tell "never loaded" from "nothing
        // there".
        if (mDownloadFilesCache.size() <= 0 || (System.currentTimeMillis() - refreshDownloadFileTime) >= TimeoutConfig.timeoutMillis) {
            //从本地重新加载下载记录
            refreshDownloadFile(callback);
        } else {
            callback.onSuccess(mDownloadFilesCache);
        }
    }

    @Override
    public void insertDownloadFile(@NonNull DownloadFile downloadFile, @NonNull final HttpCallbacks.Callback<String> callback) {

        loginUserLocalDataSource.insertDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // Emptying the list is how a write forces the next getDownloadFile to reload; the
                // timestamp is left as it is, since the size check alone triggers the reload. A
                // caller still holding the list sees it become empty.
                mDownloadFilesCache.clear();
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void deleteDownloadFile(@NonNull DownloadFile downloadFile, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserLocalDataSource.deleteDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // Same invalidation as insert: the list is emptied only after the local delete
                // succeeds, so a failed delete keeps the current cache.
                mDownloadFilesCache.clear();
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void deleteMoreDownloadFile(@NonNull List<DownloadFile> downloadFiles, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserLocalDataSource.deleteMoreDownloadFile(downloadFiles, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // A batch delete invalidates the list once, after the whole local call reports
                // success.
                mDownloadFilesCache.clear();
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }


    @Override
    public void updateDownloadFile(@NonNull DownloadFile downloadFile, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserLocalDataSource.updateDownloadFile(downloadFile, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // Even an update that changes only record fields clears the list, so the next read
                // shows the stored version and not the changed object.
                mDownloadFilesCache.clear();
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void updatePic(@NonNull String picId, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.updatePic(picId, new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // A new avatar changes the user's profile, so the user cache is marked stale and
                // reloaded on the next getLoginUser.
                refreshLoginUserTime = 0;
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void updateName(@NonNull String name, @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.updateName(name, new HttpCallbacks.Callback<String>() {


            @Override
            public void onSuccess(String s) {
                // Same as the picture update: the next getLoginUser fetches the new name from the
                // server.
                refreshLoginUserTime = 0;
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });
    }

    @Override
    public void userDel(@NonNull String ids, @NonNull final HttpCallbacks.Callback<String> callback) {
        // Passed straight to the remote source; none of the local caches are invalidated here.
        loginUserRemoteDataSource.userDel(ids, callback);
    }

    @Override
    public void logout( @NonNull final HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.logout(new HttpCallbacks.Callback<String>() {

            @Override
            public void onSuccess(String s) {
                // The cached user goes with the sign-out (on either answer, as the caller clears
                // the stored user on both), so the next getLoginUser asks the server again.
                loginUserCache = null;
                callback.onSuccess(s);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                // Cleared on failure as well as success, so a failed sign-out still leaves no
                // cached user behind.
                loginUserCache = null;
                callback.onError(e, code, msg);
            }
        });
    }

    /**
     * The refund, download, complaint and work-center calls from here on keep no cache, so each
     * call reaches the server.
     */
    @Override
    public void userIndex(@NonNull HttpCallbacks.Callback<UserIndex> callback) {
        loginUserRemoteDataSource.userIndex(callback);
    }

    @Override
    public void userRefundList(@NonNull int page, @NonNull int size, @NonNull HttpCallbacks.Callback<UserRefund> callback) {
        loginUserRemoteDataSource.userRefundList(page, size, callback);
    }

    @Override
    public void userRefund(@NonNull String realName, @NonNull String mobile, @NonNull String account, @NonNull String amount, @NonNull String reason, @NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userRefund(realName, mobile, account, amount, reason, callback);
    }

    @Override
    public void userDownloadList(@NonNull int page, @NonNull int size, @NonNull HttpCallbacks.Callback<UserDownload> callback) {
        loginUserRemoteDataSource.userDownloadList(page, size, callback);
    }

    /**
     * Removes a server-side download entry only; the local download-record cache is left as it is.
     */
    @Override
    public void userDownloadDel(@NonNull int id, @NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userDownloadDel(id, callback);
    }

    @Override
    public void userComplain(@NonNull String worksUid, @NonNull String worksId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userComplain(worksUid, worksId, content, callback);
    }

    @Override
    public void userComplainOp(@NonNull String worksUid, @NonNull HttpCallbacks.Callback<UserComplain> callback) {
        loginUserRemoteDataSource.userComplainOp(worksUid, callback);
    }

    @Override
    public void userWorkCenter(@NonNull String worksUid, @NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserWordCenter> callback) {
        loginUserRemoteDataSource.userWorkCenter(worksUid, page, pageSize, callback);
    }

    @Override
    public void userWordDetail(@NonNull String worksId, @NonNull HttpCallbacks.Callback<WordDetail> callback) {
        loginUserRemoteDataSource.userWordDetail(worksId, callback);
    }

    @Override
    public void userWorkLook(@NonNull String worksId, @NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userWorkLook(worksId, callback);
    }

    /**
     * Recharge options are not cached; each call fetches them again.
     */
    @Override
    public void userRecharge(@NonNull HttpCallbacks.Callback<Recharge> callback) {
        loginUserRemoteDataSource.userRecharge(callback);
    }

    @Override
    public void userRechargeList(@NonNull int type, @NonNull int page, @NonNull HttpCallbacks.Callback<RechargeList> callback) {
        loginUserRemoteDataSource.userRechargeList(type, page, callback);
    }

    @Override
    public void userRechargeSub(@NonNull int payType, @NonNull int fromWhere, @NonNull int rechargeId, @NonNull final HttpCallbacks.Callback<OderSn> callback) {
        loginUserRemoteDataSource.userRechargeSub(payType, fromWhere, rechargeId, new HttpCallbacks.Callback<OderSn>() {

            @Override
            public void onSuccess(OderSn oderSn) {
                // The user data is marked stale once the order is created, not once it is paid, so
                // the next getLoginUser fetches current values from the server.
                refreshLoginUserTime = 0;
                callback.onSuccess(oderSn);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                callback.onError(e, code, msg);
            }
        });


    }

    @Override
    public void userWXPayment(@NonNull String oderSn, @NonNull HttpCallbacks.Callback<WxPayBean> callback) {
        // The WeChat and Alipay payment calls only pass the order number from userRechargeSub to
        // the server; a completed payment does not mark the user stale here.
        loginUserRemoteDataSource.userWXPayment(oderSn, callback);
    }


    @Override
    public void userAliPayError(@NonNull String orderSn, @NonNull String rmk, @NonNull HttpCallbacks.Callback<String> callback) {
        loginUserRemoteDataSource.userAliPayError(orderSn, rmk, callback);
    }

    @Override
    public void userAliPayment(@NonNull String oderSn, @NonNull HttpCallbacks.Callback<AliSign> callback) {
        loginUserRemoteDataSource.userAliPayment(oderSn, callback);
    }

    @Override
    public void uploadFiles(@NonNull String type, @NonNull List<MultipartBody.Part> fileDatas, @NonNull HttpCallbacks.Callback<List<UploadFile>> callback) {
        // The parts are sent as given under the given type, and the resulting list of uploaded
        // files goes to the callback without being cached.
        loginUserRemoteDataSource.uploadFiles(type, fileDatas, callback);
    }

    @Override
    public void userUploadIndex(@NonNull HttpCallbacks.Callback<UploadIndex> callback) {
        loginUserRemoteDataSource.userUploadIndex(callback);
    }

    @Override
    public void userUploadWork(@NonNull String title, @NonNull String coverImg, @NonNull String content, @NonNull int type, @NonNull HttpCallbacks.Callback<String> callback) {
        // Submitting a work changes no cache here; userUpload will reach the server on its next
        // call in any case.
        loginUserRemoteDataSource.userUploadWork(title, coverImg, content, type, callback);
    }

    @Override
    public void userUpload(@NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<UserUpload> callback) {
        loginUserRemoteDataSource.userUpload(page, pageSize, callback);
    }


    @Override
    public void getAPPInfoByTitle(@NonNull String title, @NonNull HttpCallbacks.Callback<AppInfo> callback) {
        // Looked up by title on every call; the result is not cached.
        loginUserRemoteDataSource.getAPPInfoByTitle(title, callback);
    }


}
