/*
 * Implements LoginUserDataSource by sending each request through the shared HttpConfig.httpClient
 * and turning its reply into a typed callback result. Each networked method follows one path:
 * build a Retrofit Call<String> from a UserApi proxy, wrap an anonymous Callback<String> in
 * AesDecodeCallBack, and enqueue it. The inner onSuccess logs the body, parses it with fastjson
 * into YqFilmApiResponse<T>, checks ret against HttpConfig.successCode, and hands on the first
 * data element, the whole data list, or the literal "success". The class holds no fields, so the
 * only shared state is the static client and success code in HttpConfig. Errors reach the caller's
 * onError as forwarded transport errors, as (null, ret, msg) when ret does not match, or as
 * (exception, null, null) when parsing or unpacking throws.
 */
package com.pelsaza.aisharecloud.data.login;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.TypeReference;
import com.pelsaza.aisharecloud.api.UserApi;
import com.pelsaza.aisharecloud.config.HttpConfig;
import com.pelsaza.aisharecloud.data.AesDecodeCallBack;
import com.pelsaza.aisharecloud.data.YqFilmApiResponse;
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

import mlnx.com.zenberen.Utils.JsonUtils;
import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.http.callback.HttpCallbacks;
import mlnx.com.zenberen.http.client.HttpClient;

import okhttp3.MultipartBody;
import retrofit2.Call;

/**
 * Instances carry nothing between calls: every method reads HttpConfig.httpClient when it runs, so
 * replacing that static field changes the client used by the next request from any instance.
 */
public class LoginUserRemoteDataSource implements LoginUserDataSource {

    /**
     * Reference shape for the methods below: one UserApi call with no arguments, parsed as
     * YqFilmApiResponse<AppSetting>, delivering the first AppSetting in data. Most other methods
     * differ only in the UserApi method, its arguments, the TypeReference type and what onSuccess
     * receives.
     */
    @Override
    public void refreshAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback) {
        // Read at call time rather than cached, so whichever client HttpConfig holds when this
        // method runs is the one used.
        HttpClient httpClient = HttpConfig.httpClient;
        // Retrofit Call objects are lazy, so creating this one sends nothing; the request is only
        // handed off at the enqueue call at the end of the method.
        Call<String> call = httpClient.create(UserApi.class).getAppInfo();
        // The anonymous callback is the inner one: AesDecodeCallBack receives it, and enqueue is
        // given the wrapper, so the String body seen in onSuccess is whatever the wrapper passes
        // on.
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            // Failures reported before any body reaches this class are forwarded with all three
            // arguments unchanged, so the caller sees exactly what the wrapper reported.
            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                // Logging before parsing keeps the raw body in the debug log even when the parse
                // below throws.
                Logger.debug(body);
                // The try covers parsing, the ret check and the call into the caller's own
                // onSuccess. Any exception from these, including one thrown inside the caller's
                // onSuccess, ends in onError(e, null, null), so a caller can see onSuccess begin
                // and then also receive onError.
                try {
                    // The trailing {} makes an anonymous subclass of fastjson's TypeReference,
                    // which keeps the full generic type YqFilmApiResponse<AppSetting> at runtime;
                    // with erasure alone fastjson could not build AppSetting elements. The
                    // response holds data as a list of T, which is why single-object methods index
                    // it with get(0).
                    YqFilmApiResponse<AppSetting> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<AppSetting>>() {
                    });
                    // Calling equals on the configured code rather than on ret means a missing ret
                    // compares false instead of throwing. On mismatch the caller gets
                    // onError(null, ret, msg): no Throwable, the server's code and its text.
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // Only the first data element is delivered. If data holds two entries the
                        // second is dropped; if data is empty, get(0) throws
                        // IndexOutOfBoundsException and the catch turns it into onError(e, null,
                        // null).
                        callback.onSuccess(rs.getData().get(0));
                    } else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    // Both strings are null here, which is how a caller can tell a local failure
                    // from a server reply whose ret did not match.
                    callback.onError(e, null, null);
                }
            }
        });
        // This must follow construction of the wrapper; it is the only line that hands the request
        // off, and results reach the caller solely through the callback since the method returns
        // nothing.
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Same request-and-parse path as refreshAppSetting, using UserApi.getUserInfo with no
     * arguments and delivering the first LoginUser in data.
     */
    @Override
    public void refreshLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getUserInfo();
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<LoginUser> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<LoginUser>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // Empty or missing data ends in onError(e, null, null) rather than
                        // onSuccess with a null user, so callers never need a null check on the
                        // success path.
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends nickname unchanged to UserApi.updateNickname. The reply is parsed as
     * YqFilmApiResponse<String> only to read ret and msg; its data is never looked at.
     */
    @Override
    public void updateName(@NonNull String nickname, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).updateNickname(nickname);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    // Although data is unused, the body must still parse as this shape; a body
                    // fastjson cannot read ends in onError(e, null, null) rather than a ret-based
                    // error.
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // A fixed "success" string is delivered instead of server data, so nothing
                        // from the reply body reaches the caller on this path.
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());
                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }


    /**
     * Passes imgPath, as a plain string, to UserApi.updateHeadImg and reports the fixed "success"
     * string when ret matches.
     */
    @Override
    public void updatePic(@NonNull String imgPath, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).updateHeadImg(imgPath);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends the type string and the multipart parts list to UserApi.uploadFile. Unlike most
     * methods here it delivers the whole data list, so the caller gets every UploadFile entry in
     * the reply.
     */
    @Override
    public void uploadFiles(@NonNull String type, @NonNull List<MultipartBody.Part> parts, @NonNull HttpCallbacks.Callback<List<UploadFile>> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        // parts is passed on as the same list object; an empty list is not rejected here and
        // reaches UserApi as given.
        Call<String> call = httpClient.create(UserApi.class).uploadFile(type,parts);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    // The type argument is UploadFile, not List<UploadFile>, because data is
                    // already a list of the element type; rs.getData() therefore matches the
                    // callback's List<UploadFile>.
                    YqFilmApiResponse<UploadFile> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UploadFile>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // No get(0) here: whatever getData returns, an empty list included, goes
                        // to onSuccess unchanged, so an empty reply counts as success rather than
                        // raising an exception.
                        callback.onSuccess(rs.getData());
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Reports orderSn and resultStatus, both as strings and in that order, to
     * UserApi.alipayExceptionResult; a matching ret yields the fixed "success" string.
     */
    @Override
    public void userAliPayError(@NonNull String orderSn, @NonNull String resultStatus, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).alipayExceptionResult(orderSn,resultStatus);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends worksId to UserApi.formatArgs and reads the reply's first data element as an AliSign.
     */
    @Override
    public void userAliPayment(@NonNull String worksId, @NonNull HttpCallbacks.Callback<AliSign> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).formatArgs(worksId);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    // The element class comes only from this TypeReference, since the Call itself
                    // returns an untyped String body; changing the type here changes what object
                    // the caller receives.
                    YqFilmApiResponse<AliSign> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<AliSign>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Passes mobile and code, in that order, to UserApi.bindMobile; the reply's data is not read
     * and the caller gets "success" or an error.
     */
    @Override
    public void userBindPhone(@NonNull String mobile, @NonNull String code, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).bindMobile(mobile,code);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Forwards oldMobile, newMobile and code, in that order, to UserApi.updateMobile. Swapping the
     * first two would still compile, since all three are strings, so keep the order in step with
     * UserApi.
     */
    @Override
    public void userChangePhone(@NonNull String oldMobile, @NonNull String newMobile, @NonNull String code, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).updateMobile(oldMobile,newMobile,code);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    @Override
    public void userComplain(@NonNull String worksUid, @NonNull String worksId, @NonNull String content, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).complainSub(worksUid,worksId,content);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Requests a complaint record for worksUid through UserApi.getComplain and delivers the first
     * data element as a UserComplain.
     */
    @Override
    public void userComplainOp(@NonNull String worksUid, @NonNull HttpCallbacks.Callback<UserComplain> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getComplain(worksUid);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserComplain> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserComplain>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Passes ids as one string to UserApi.delWorks; this method neither splits nor checks it, and
     * reports "success" on a matching ret.
     */
    @Override
    public void userDel(@NonNull String ids, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).delWorks(ids);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * downloadId is an int passed unchanged to UserApi.downloadDel; zero or negative values are
     * not rejected here.
     */
    @Override
    public void userDownloadDel(int downloadId, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).downloadDel(downloadId);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Fetches one page through UserApi.getDownloadList with page and pageSize exactly as given; no
     * bounds are checked, so the numbering base and size limits are whatever the caller and server
     * agree on. Delivers the first data element as a UserDownload.
     */
    @Override
    public void userDownloadList(int page, int pageSize, @NonNull HttpCallbacks.Callback<UserDownload> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getDownloadList(page,pageSize);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserDownload> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserDownload>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Calls UserApi.firstStart with no arguments; the callback receives "success" or an error and
     * nothing from the reply's data.
     */
    @Override
    public void userFirstStart(@NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).firstStart();
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Reads the first data element from UserApi.getSiteIndex as a UserIndex; the data-source
     * method and the UserApi method carry different names, so trace by both.
     */
    @Override
    public void userIndex(@NonNull HttpCallbacks.Callback<UserIndex> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getSiteIndex();
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserIndex> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserIndex>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends mobile and code to UserApi.signIn and delivers the first data element as a UserInfo.
     * Nothing in this class stores that result; keeping it is left to the callback.
     */
    @Override
    public void userLogin(@NonNull String mobile, @NonNull String code, @NonNull HttpCallbacks.Callback<UserInfo> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).signIn(mobile,code);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserInfo> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserInfo>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // A matching ret with an empty data list still ends in onError(e, null,
                        // null), so success here always comes with a UserInfo object.
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Calls UserApi.recharge with no arguments and delivers the first data element as a Recharge.
     */
    @Override
    public void userRecharge(@NonNull HttpCallbacks.Callback<Recharge> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).recharge();
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<Recharge> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<Recharge>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Same paging shape as userDownloadList: page and pageSize go unchanged to
     * UserApi.getRechargeList, and the first data element arrives as a RechargeList.
     */
    @Override
    public void userRechargeList(int page, int pageSize, @NonNull HttpCallbacks.Callback<RechargeList> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getRechargeList(page,pageSize);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<RechargeList> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<RechargeList>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Passes vipId, price and paymentId, as plain ints and in that order, to UserApi.rechargeSub,
     * and delivers the first data element as an OderSn. The ints go through without range checks
     * or unit conversion.
     */
    @Override
    public void userRechargeSub(int vipId, int price, int paymentId, @NonNull HttpCallbacks.Callback<OderSn> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).rechargeSub(vipId,price,paymentId);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<OderSn> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<OderSn>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Forwards five strings, realName, mobile, account, amount and reason, in that order to
     * UserApi.refund. amount stays a String, so this method does no numeric parsing or validation
     * of it.
     */
    @Override
    public void userRefund(@NonNull String realName, @NonNull String mobile, @NonNull String account, @NonNull String amount, @NonNull String reason, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).refund(realName,mobile,account,amount,reason);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Paged request through UserApi.getRefundList with page and pageSize as given, delivering the
     * first data element as a UserRefund.
     */
    @Override
    public void userRefundList(int page, int pageSize, @NonNull HttpCallbacks.Callback<UserRefund> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getRefundList(page,pageSize);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserRefund> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserRefund>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Paged request through UserApi.getUploadList, delivering the first data element as a
     * UserUpload.
     */
    @Override
    public void userUpload(int page, int pageSize, @NonNull HttpCallbacks.Callback<UserUpload> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getUploadList(page, pageSize);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserUpload> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserUpload>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Calls UserApi.worksUploadStart with no arguments and delivers the first data element as an
     * UploadIndex.
     */
    @Override
    public void userUploadIndex(@NonNull HttpCallbacks.Callback<UploadIndex> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).worksUploadStart();
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UploadIndex> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UploadIndex>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends a work's title, type, coverImg and content through UserApi.uploadWorks and hands back
     * a string taken from the reply.
     */
    @Override
    public void userUploadWork(@NonNull String title, @NonNull String coverImg, @NonNull String content, int type, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        // uploadWorks takes the arguments in the order title, type, coverImg, content, which
        // differs from this method's own parameter order. Adjust both together if either changes.
        Call<String> call = httpClient.create(UserApi.class).uploadWorks(title, type, coverImg, content);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // Unlike the other String-typed methods, this one delivers the first data
                        // element rather than a fixed "success", so a reply whose data is empty
                        // ends in onError(e, null, null) even when ret matches.
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends worksId to UserApi.formatArgs and reads the first data element as a WxPayBean.
     */
    @Override
    public void userWXPayment(@NonNull String worksId, @NonNull HttpCallbacks.Callback<WxPayBean> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).formatArgs(worksId);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<WxPayBean> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<WxPayBean>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Passes worksUid with page and pageSize, in that order, to UserApi.getUserWorksCenter and
     * delivers the first data element as a UserWordCenter.
     */
    @Override
    public void userWorkCenter(@NonNull String worksUid, int page, int pageSize, @NonNull HttpCallbacks.Callback<UserWordCenter> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getUserWorksCenter(worksUid,page,pageSize);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<UserWordCenter> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<UserWordCenter>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Requests one record for workId through UserApi.getWorksInfo and delivers the first data
     * element as a WordDetail.
     */
    @Override
    public void userWordDetail(@NonNull String workId, @NonNull HttpCallbacks.Callback<WordDetail> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getWorksInfo(workId);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<WordDetail> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<WordDetail>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends worksId to UserApi.setUserWorksLooks; only ret is used, and the caller gets "success"
     * or an error.
     */
    @Override
    public void userWorkLook(@NonNull String worksId, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).setUserWorksLooks(worksId);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });

        // As elsewhere, the request is handed off only here, after the inner callback and its
        // wrapper exist.
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    @Override
    public void getAppSetting(@NonNull HttpCallbacks.Callback<AppSetting> callback) {

    }

    @Override
    public void getLoginUser(@NonNull HttpCallbacks.Callback<LoginUser> callback) {

    }

    @Override
    public void getDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback) {

    }

    @Override
    public void updateDownloadFile(@NonNull DownloadFile downloadFile, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void insertDownloadFile(@NonNull DownloadFile downloadFile, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void refreshDownloadFile(@NonNull HttpCallbacks.Callback<List<DownloadFile>> callback) {

    }

    @Override
    public void deleteDownloadFile(@NonNull DownloadFile downloadFile, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    @Override
    public void deleteMoreDownloadFile(@NonNull List<DownloadFile> downloadFiles, @NonNull HttpCallbacks.Callback<String> callback) {

    }

    /**
     * Passes requestTitle to UserApi.getAppInfoByTitle and delivers the first data element as an
     * AppInfo; unlike refreshAppSetting it takes an argument and parses AppInfo rather than
     * AppSetting.
     */
    @Override
    public void getAPPInfoByTitle(@NonNull String requestTitle, @NonNull HttpCallbacks.Callback<AppInfo> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).getAppInfoByTitle(requestTitle);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<AppInfo> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<AppInfo>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess(rs.getData().get(0));
                    } else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Calls UserApi.signOut and reports "success" on a matching ret. This class keeps no session
     * data, so nothing local is cleared here; any local cleanup belongs to the callback.
     */
    @Override
    public void logout(@NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).signOut();
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }

    /**
     * Sends mobile to UserApi.sendSms; the callback learns only whether ret matched, since the
     * reply's data is never read.
     */
    @Override
    public void getVerify(@NonNull String mobile, @NonNull HttpCallbacks.Callback<String> callback) {
        HttpClient httpClient = HttpConfig.httpClient;
        Call<String> call = httpClient.create(UserApi.class).sendSms(mobile);
        AesDecodeCallBack aesDecodeCallBack = new AesDecodeCallBack(new HttpCallbacks.Callback<String>() {

            @Override
            public void onError(Throwable t, String msg, String message) {
                callback.onError(t, msg, message);
            }

            @Override
            public void onSuccess(String body) {
                Logger.debug(body);
                try {
                    YqFilmApiResponse<String> rs = JsonUtils.parseObjectWithType(body, new TypeReference<YqFilmApiResponse<String>>() {
                    });
                    if (HttpConfig.successCode.equals(rs.getRet())) {
                        // The fixed "success" string carries no value from the server, so a caller
                        // needing anything from this reply would have to parse data here instead.
                        callback.onSuccess("success");
                    }else
                        callback.onError(null, rs.getRet(), rs.getMsg());

                } catch (Exception e) {
                    callback.onError(e, null, null);
                }
            }
        });
        httpClient.enqueue(call, aesDecodeCallBack);
    }
}
