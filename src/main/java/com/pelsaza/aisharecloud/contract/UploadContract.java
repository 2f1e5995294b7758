/*
 * MVP contract for uploading works. UploadFilePresenter sends multipart parts for files, video and
 * covers, submits a work by title, cover, content and type, deletes uploads and loads the upload
 * index. UploadFileView builds on UserContract.AppSettingBaseView and declares success and error
 * callbacks for these actions, with successful uploads handed back as lists of UploadFile.
 */
package com.pelsaza.aisharecloud.contract;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.entity.UploadIndex;

import java.util.List;

import okhttp3.MultipartBody;

public interface UploadContract {
    interface UploadFileView extends UserContract.AppSettingBaseView<UploadFilePresenter> {
        void showUploadIndex(UploadIndex mUploadIndex);

        void getUploadIndexError(String msg);

        void showUpFile(String msg);

        void getUpError(String msg);

        void uploadError(String msg);

        void uploadSuccess(List<UploadFile> uploadFiles);

        void uploadVideoSuccess(List<UploadFile> videoFiles);

        void uploadVideoError(String msg);

        void uploadCoverSuccess(List<UploadFile> imgFiles);

        void uploadCoverError(String msg);

        void userDelError(String msg);

        void userDelSuccess();
    }

    interface UploadFilePresenter extends UserContract.UserBasePresenter {
        /**
         * works_type is a String, like the type header of UserApi.uploadFile, while uploadWork
         * takes type as an int.
         */
        void uploadFiles(@NonNull String works_type,
                         @NonNull List<MultipartBody.Part> parts);

        void uploadVideo(@NonNull String works_type,
                         @NonNull List<MultipartBody.Part> parts);

        void uploadCover(@NonNull String works_type,
                         @NonNull List<MultipartBody.Part> parts);

        void uploadWork(@NonNull String title,
                        @NonNull String cover_img,
                        @NonNull String content,
                        @NonNull int type);

        void deleteUpload(@NonNull String id);

        void requestUploadIndex();
    }

}
