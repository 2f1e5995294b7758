/*
 * MVP contracts for the user area: home index, profile, settings, upload and download lists, work
 * detail and refunds. UserBasePresenter adds loadData and AppSettingBaseView adds app-setting
 * callbacks; IndexView here and UploadContract's UploadFileView build on them. The other views
 * extend BaseView directly, with a show or success callback and an error callback for most of
 * their presenters' requests.
 */
package com.pelsaza.aisharecloud.contract;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.entity.DownloadFile;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.entity.UserIndex;
import com.pelsaza.aisharecloud.data.entity.UserRefund;
import com.pelsaza.aisharecloud.data.entity.UserUpload;
import com.pelsaza.aisharecloud.data.entity.WordDetail;
import com.pelsaza.aisharecloud.presenter.BasePresenter;
import com.pelsaza.aisharecloud.presenter.BaseView;

import java.util.List;

import okhttp3.MultipartBody;

public interface UserContract {
    interface UserBasePresenter extends BasePresenter {
        void loadData();
    }

    /**
     * T is bounded by UserBasePresenter but is not handed on to BaseView.
     */
    interface AppSettingBaseView<T extends UserBasePresenter> extends BaseView {
        void showAppSetting(AppSetting appSetting);

        void getAppSettingError(String msg);
    }

    interface IndexView extends AppSettingBaseView<IndexPresenter> {
        void showAppInfo(AppInfo appInfo);

        void getAppInfoError(String msg);

        void showUserIndex(UserIndex userIndex);

        void getUserIndexError(String msg);

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String msg);
    }

    interface IndexPresenter extends UserBasePresenter {
        /**
         * IndexView declares one pair of login-user callbacks, showLoginUser and
         * getLoginUserError, which serves both this method and refreshLoginUser.
         */
        void requestLoginUser();

        void refreshLoginUser();

        void requestUserIndex();

        void requestAppInfoByTitle(String appTitle);
    }


    interface SettingPresenter extends BasePresenter {
        void requestSetting();

    }

    interface UserProfilePresenter extends BasePresenter {
        void requestUserInfo();

        /**
         * Takes multipart parts, and the view declares uploadSuccess with a list of UploadFile and
         * uploadError for its result. Setting the picture is a separate call, updatePic, with its
         * own pair of callbacks.
         */
        void uploadAvatar(@NonNull List<MultipartBody.Part> files);

        void logout();

        void changeNickname(String nickname);

        void updatePic(String pic);

    }

    interface UserProfileView extends BaseView<UserProfilePresenter> {
        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String msg);

        void uploadSuccess(List<UploadFile> uploadFiles);

        void uploadError(String msg);

        void updatePicSuccess();

        void updatePicError(String msg);

        void changeSuccess();

        void changeError(String msg);

        void logoutSuccess();

        void logoutError(String msg);

    }

    interface UploadPresenter extends BasePresenter {
        /**
         * Paged by page only, and the view reports deletes through userDelSuccess and
         * userDelError, the same names UploadFileView uses.
         */
        void requestUploadList(int page);

        void deleteUpload(@NonNull String id);
    }

    interface UploadView extends BaseView<UploadPresenter> {
        void showFile(UserUpload file);

        void getUploadFileError(String msg);

        void userDelError(String msg);

        void userDelSuccess();
    }

    /**
     * delLocalSuccess takes a single DownloadFile and delLocalMoreSuccess a list, matching
     * deleteDownload and deleteDownloads, while delLocalError serves both.
     */
    interface DownloadView extends BaseView<DownloadPresenter> {
        void showDownloadFiles(List<DownloadFile> downloadFiles);

        void getDownloadFileError(String msg);

        void showLoginUser(LoginUser loginUser);

        void getLoginUserError(String msg);

        void delLocalSuccess(DownloadFile downloadFiles);

        void delLocalError(String msg);

        void delLocalMoreSuccess(List<DownloadFile> downloadFiles);
    }

    interface DownloadPresenter extends BasePresenter {
        void requestLoginUser();

        void deleteDownload(DownloadFile downloadFile);

        void deleteDownloads(List<DownloadFile> downloadFiles);

        void refreshLoginUser();

        void refreshDownloadFiles();

        void requestDownloadFiles();
    }

    /**
     * insertDownloadFile has both insertSuccess and insertError here, but updateDownloadFile has
     * only an error callback, updateError.
     */
    interface WordDetailView extends BaseView<WordDetailPresenter> {
        void showWordDetail(WordDetail wordDetail);

        void getWordDetailError(String msg);

        void insertError(String msg);

        void insertSuccess();

        /**
         * works_id is the work the list was asked for with, or -1 for none.
         */
        void getDownloadFileError(String msg, int works_id);

        void hideLoading();

        void updateError(String msg);

        /**
         * works_id is the work the list was asked for with, or -1 for none.
         */
        void showDownloadFiles(List<DownloadFile> downloadFiles, int works_id);
    }

    interface WordDetailPresenter extends BasePresenter {
        /**
         * works_id is an int here but a String in requestWordDetail. The view's download callbacks
         * carry an int works_id as well, so a result can be matched to the request that asked for
         * it.
         */
        void requestDownloadFiles(int works_id);

        void requestWordDetail(@NonNull String works_id);

        /**
         * Takes no works_id, unlike requestDownloadFiles.
         */
        void refreshDownloadFiles();

        void updateDownloadFile(DownloadFile downloadFile);

        void insertDownloadFile(DownloadFile downloadFile);

    }

    interface RefundPresenter extends BasePresenter {
        /**
         * Paged by page alone, while UserApi.getRefundList sends both page and page_size.
         */
        void requestRefundList(@NonNull int page);
    }


    interface RefundView extends BaseView<RefundPresenter> {
        void showRefundList(UserRefund mUserRefunds);

        void getRefundListError(String msg);
    }

    interface RefundSubmitPresenter extends BasePresenter {
        /**
         * Takes the same five strings as UserApi.refund, so amount is passed as text.
         */
        void submitRefund(@NonNull String real_name,
                          @NonNull String mobile,
                          @NonNull String account,
                          @NonNull String amount,
                          @NonNull String reason);
    }


    interface RefundSubmitView extends BaseView<RefundSubmitPresenter> {
        void showRefundSubmitSuccess();

        void showRefundSubmitError(String msg);
    }
}
