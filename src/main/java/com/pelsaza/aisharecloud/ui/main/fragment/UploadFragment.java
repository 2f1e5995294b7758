/*
 * Lets the user pick pictures, or an MP4 video with a cover, through Matisse. It turns the chosen
 * paths into OkHttp multipart parts, hands them to the upload presenter, and lists the user's
 * uploads in a pull-to-refresh RecyclerView. Dialogs and the adapter call back through
 * onFragmentInteraction with a "type" key, and the presenter answers through the view callbacks.
 * The mediaType and selectingCover fields carry state from a request to onActivityResult. A video
 * upload is chained: video parts first, then the cover once uploadVideoSuccess has stored the
 * video result, then uploadWork.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.UploadContract;
import com.pelsaza.aisharecloud.presenter.UploadPresenterImpl;
import com.pelsaza.aisharecloud.util.ImageCompressor;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.util.MatisseImageEngine;
import com.pelsaza.aisharecloud.util.PermissionHelper;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.AppSetting;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.entity.UploadIndex;
import com.pelsaza.aisharecloud.data.entity.UserUploadData;
import com.pelsaza.aisharecloud.ui.main.adapter.UserUploadAdapter;
import com.pelsaza.aisharecloud.ui.main.dialog.LoadingDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.UploadDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.UploadPicDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.UploadVideoDialog;
import com.pelsaza.aisharecloud.ui.main.service.DownloadFileService;
import com.pelsaza.aisharecloud.ui.main.view.DragView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFragment extends BaseFragment implements
        OnFragmentInteractionListener, UploadContract.UploadFileView {

    /**
     * Request code passed to Matisse forResult and matched in onActivityResult to recognise the
     * picker's result.
     */
    private static final int REQUEST_CODE_PICK = 23;
    @BindView(R.id.upload_rv)
    RecyclerView uploadRv;
    @BindView(R.id.upload_iv_up)
    DragView uploadIvUp;
    @BindView(R.id.upload_iv_bg)
    ImageView uploadIvBg;
    @BindView(R.id.upload_srl)
    SmartRefreshLayout uploadSrl;
    @BindView(R.id.upload_rel_none)
    LinearLayout uploadRelNone;

    private UploadContract.UploadFilePresenter presenter;

    private UserUploadAdapter uploadAdapter;

    /**
     * Backing list shared with uploadAdapter; showUploadIndex replaces its contents in place so
     * the adapter keeps seeing the same list object.
     */
    private List<UserUploadData> uploadIndexList = new ArrayList<>();

    private UploadPicDialog uploadPicDialog;

    private UploadVideoDialog uploadVideoDialog;

    private int mediaType = -1;//1为视频，2为图片

    private List<String> selectedPaths;

    /**
     * True while the picker was opened for a video cover, so onActivityResult sends the paths to
     * refreshCover instead of refreshVideo; the resetVideo request sets it back to false.
     */
    boolean selectingCover = false;

    /**
     * Titles kept from the upPic and upVideo requests until the upload success callbacks pass them
     * to uploadWork.
     */
    private String picTitle, videoTitle;

    /**
     * Cover image paths from the upVideo request, read later in uploadVideoSuccess to start the
     * cover upload.
     */
    private List<String> coverPaths;

    /**
     * Result of the video upload, held until uploadCoverSuccess pairs its first file with the
     * uploaded cover.
     */
    private List<UploadFile> uploadedVideoFiles;

    /**
     * Assigned only in onServiceConnected, so it stays null until the binding from initParam
     * connects.
     */
    private DownloadFileService downloadService;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadService = ((DownloadFileService.DownloadBinder) iBinder).getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Maps each path to a File in the same order; a null path makes the constructor throw, which
     * adds a null entry, so the output always has the input's size.
     */
    private List<File> toFiles(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = null;
            try {
                file = new File(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            files.add(file);
        }
        return files;
    }

    /**
     * Attaches a presenter backed by the login-user repository before the fragment is used, so
     * initParam and the callbacks find it set.
     */
    public static UploadFragment newInstance() {

        Bundle args = new Bundle();

        UploadFragment fragment = new UploadFragment();
        fragment.setPresenter(new UploadPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps each file as a form part named file[] with type multipart/form-data. With isCompress,
     * each file is first compressed at quality 90 into a new JPEG in the storage save path, named
     * by the current time in milliseconds, and that copy is sent instead. A file whose compression
     * or part creation throws is skipped, so the result can be shorter than the input.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, boolean isCompress) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            try {
                if (isCompress) {
                    String imgPath = StorageHelper.getInstance().getSavePath() + System.currentTimeMillis() + ".jpg";
                    imgPath = ImageCompressor.compress(file.getPath(), imgPath, 90);
                    file = new File(imgPath);
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
                parts.add(part);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return parts;
    }

    @Override
    public void getAppSettingError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void getUpError(String msg) {
        // Calls setReClick on whichever upload dialog is still held, so the user can submit again
        // after the failure.
        if (uploadPicDialog != null) uploadPicDialog.setReClick();
        if (uploadVideoDialog != null) uploadVideoDialog.setReClick();
        ToastUtils.showToast(msg);
    }

    @Override
    public void getUploadIndexError(String msg) {
        // Passing false ends the pull-to-refresh in its failed state, so the header stops waiting.
        uploadSrl.finishRefresh(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_upload;
    }

    /**
     * Runs with views already bound. It wires the adapter and makes pull-to-refresh reload both
     * the settings and the upload index. It then starts and binds DownloadFileService and does the
     * first load.
     */
    @Override
    public void initParam() {
        uploadAdapter = new UserUploadAdapter(activity, R.layout.item_upload, uploadIndexList, this);
        uploadRv.setLayoutManager(new LinearLayoutManager(activity));
        uploadRv.setAdapter(uploadAdapter);
        uploadSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (presenter != null) {
                    presenter.loadData();
                    presenter.requestUploadIndex();
                }
            }

        });
        Intent intent = new Intent(activity,DownloadFileService.class);
        // Started as well as bound, so the service keeps running after onDestroy unbinds it.
        activity.startService(intent);
        activity.bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
        if (presenter != null) {
            presenter.requestUploadIndex();
            presenter.loadData();
        }
    }

    /**
     * Acts only on a successful picker result with at least one path. mediaType picks the target:
     * 1 opens or reuses the video dialog and feeds it the cover or the video depending on
     * selectingCover, and 2 opens or reuses the picture dialog. While mediaType is still -1 the
     * paths are stored but shown nowhere.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK && resultCode == Activity.RESULT_OK) {
            selectedPaths = Matisse.obtainPathResult(data);
            if (selectedPaths != null && selectedPaths.size() > 0) {
                selectedPaths = Matisse.obtainPathResult(data);
                if (mediaType == 1) {
                    // The dialog is created on the first result and kept until showUpFile clears
                    // the field, so later picks refresh the same dialog.
                    if (uploadVideoDialog == null)
                        uploadVideoDialog = UploadVideoDialog.show(activity, this);
                    if (selectingCover) {
                        uploadVideoDialog.refreshCover(selectedPaths);
                    } else {
                        uploadVideoDialog.refreshVideo(selectedPaths);
                    }
                } else if (mediaType == 2) {
                    if (uploadPicDialog == null)
                        uploadPicDialog = UploadPicDialog.show(activity, this);
                    uploadPicDialog.refreshPic(selectedPaths);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the bindService call in initParam, using the same connection object.
        activity.unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Dispatches by the "type" string in args; a type matching no case does nothing. The "pic" and
     * "video" requests set mediaType before asking for permissions, because the permission
     * callback reads it to choose the picker. Uploads send type "1" for pictures and "2" for
     * video, and delete sends the numeric id as a string.
     */
    @Override
    public void onFragmentInteraction(Bundle args) {
        switch (args.getString("type")) {
            case "resetVideo":
                selectingCover = false;
                selectedPaths = null;
                break;
            case "pic":
                mediaType = 2;
                requestPermissionsThenPick(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
                break;
            case "video":
                mediaType = 1;
                requestPermissionsThenPick(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            // Leaves mediaType at 1, so onActivityResult routes the single picked image to
            // refreshCover.
            case "selVideoCover":
                selectingCover = true;
                openMatisse(MimeType.ofImage(), 1);
                break;
            // Unlike "pic", this opens the picker for up to nine images without a permission
            // request and leaves mediaType as it was.
            case "sel":
                openMatisse(MimeType.ofImage(), 9);
                break;
            case "download":
                downloadFile(args.getInt("value"));
                break;
            case "delUp":
                presenter.deleteUpload("" + args.getInt("value"));
                break;
            case "upPic":
                picTitle = args.getString("title");
                ArrayList<String> imglist = args.getStringArrayList("pics");
                LoadingDialog.show(activity);
                // Pictures are sent uncompressed; uploadSuccess continues the flow with
                // uploadWork.
                presenter.uploadFiles("1", filesToMultipartBodyParts(toFiles(imglist), false));
                break;
            case "upVideo":
                videoTitle = args.getString("title");
                List<String> videoList = args.getStringArrayList("video");
                coverPaths = args.getStringArrayList("cover");
                // Without a video nothing is sent and no loading dialog appears; the cover paths
                // are stored either way and used only after the video upload succeeds.
                if (videoList != null && videoList.size() > 0) {
                    LoadingDialog.show(activity);
                    presenter.uploadVideo("2", filesToMultipartBodyParts(toFiles(videoList), false));
                }
                break;
        }
    }

    @OnClick(R.id.upload_iv_up)
    public void onViewClicked() {
        UploadDialog.show(activity,this);
    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        this.presenter = (UploadContract.UploadFilePresenter) presenter;
    }

    @Override
    public void showAppSetting(AppSetting appSetting) {
        ImageLoader.loadImage(appSetting.getUpload_bg_img(), uploadIvBg);
    }

    @Override
    public void showUpFile(String msg) {
        // Called once uploadWork succeeds. It drops both dialog references so the next pick builds
        // fresh dialogs, closes any that are open, and reloads the index.
        ToastUtils.showToast("上传成功，等待审核结果");
        uploadPicDialog = null;
        UploadPicDialog.dismissCurrent();
        uploadVideoDialog = null;
        UploadVideoDialog.dismissCurrent();
        presenter.requestUploadIndex();
    }

    @Override
    public void showUploadIndex(UploadIndex uploadIndex) {
        // A null index leaves the list and the refresh state untouched. Otherwise the list is
        // replaced, and the empty-state layout shows only when no items came back.
        if (uploadIndex != null) {
            uploadSrl.finishRefresh();
            uploadIndexList.clear();
            uploadIndexList.addAll(uploadIndex.getData());
            uploadAdapter.notifyDataSetChanged();
            if (uploadIndexList.size() > 0) {
                uploadRelNone.setVisibility(View.GONE);
            } else {
                uploadRelNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void uploadCoverError(String msg) {
        LoadingDialog.dismissCurrent();
        uploadVideoDialog.setReClick();
        ToastUtils.showToast("上传封面失败");
        ToastUtils.showToast(msg);
    }

    @Override
    public void uploadCoverSuccess(List<UploadFile> uploadFiles) {
        LoadingDialog.dismissCurrent();
        // Last step of the video chain: the first uploaded cover file goes in as the second
        // uploadWork argument and the first stored video file as the third, with work type 2.
        presenter.uploadWork(videoTitle, uploadFiles.get(0).getFile(), uploadedVideoFiles.get(0).getFile(), 2);
    }

    @Override
    public void uploadError(String msg) {
        if (uploadPicDialog != null) uploadPicDialog.setReClick();
        LoadingDialog.dismissCurrent();
        ToastUtils.showToast(msg);
    }

    @Override
    public void uploadSuccess(List<UploadFile> uploadFiles) {
        if (uploadFiles != null) {
            // Joins every returned file name with "|" and then drops the trailing separator. For
            // example, a.jpg and b.jpg give "a.jpg|b.jpg". The first file becomes the second
            // uploadWork argument and the joined list the third, with work type 1.
            String fileNames = "";
            for (UploadFile uploadFile : uploadFiles) {
                fileNames += (uploadFile.getFile() + "|");
            }
            LoadingDialog.dismissCurrent();
            presenter.uploadWork(picTitle, uploadFiles.get(0).getFile(), fileNames.substring(0, fileNames.length() - 1), 1);
        }
    }

    @Override
    public void uploadVideoError(String msg) {
        LoadingDialog.dismissCurrent();
        ToastUtils.showToast("上传视频失败");
        uploadVideoDialog.setReClick();
    }

    @Override
    public void uploadVideoSuccess(List<UploadFile> uploadFiles) {
        // Stored before the cover upload starts because uploadCoverSuccess reads it. Covers are
        // compressed and sent with type "1"; without cover paths the chain stops here.
        uploadedVideoFiles = uploadFiles;
        if (uploadFiles != null && coverPaths != null) {
            presenter.uploadCover("1", filesToMultipartBodyParts(toFiles(coverPaths), true));
        }
    }

    @Override
    public void userDelError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void userDelSuccess() {
        // Reloads the index so the deleted entry drops out of the list.
        presenter.requestUploadIndex();
    }

    /**
     * Opens the Matisse picker for the given MIME types and maximum count, allowing camera capture
     * through the app's file provider, portrait only, with an original-size option. The selection
     * and check listeners only log. The picked paths come back to onActivityResult under
     * REQUEST_CODE_PICK.
     */
    private void openMatisse(Set<MimeType> mimeTypes, int count) {
        Matisse.from(this)
                .choose(mimeTypes, false)
                .countable(true)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "com.pelsaza.aisharecloud.fileProvider"))
                .maxSelectable(count)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(1.0f)
                .imageEngine(new MatisseImageEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(REQUEST_CODE_PICK);
    }

    /**
     * Opens the picker only when PermissionHelper reports the permissions granted. mediaType is
     * read at callback time: 1 allows one MP4, 2 allows up to nine images. Denial does nothing.
     */
    private void requestPermissionsThenPick(String ...permissions) {
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (mediaType == 1) {
                    openMatisse(MimeType.of(MimeType.MP4), 1);
                } else if (mediaType == 2) {
                    openMatisse(MimeType.ofImage(), 9);
                }
            }

            @Override
            public void onDenied() {
            }
        }, permissions);
    }

    /**
     * Asks for storage permissions, then queues the item id on the bound service; this relies on
     * the binding from initParam having already connected.
     */
    private void downloadFile(int id) {
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                downloadService.loadDownloadList(id);
            }

            @Override
            public void onDenied() {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

}
