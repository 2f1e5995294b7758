/*
 * Shows and edits the signed-in user's settings: avatar, nickname, phone binding, video autoplay
 * mode and sign-in or sign-out. Each change goes to the presenter, and its success callbacks ask
 * for the user info again, so showLoginUser redraws the screen from fresh data. Dialogs report
 * back through onFragmentInteraction with a "type" key, and a new avatar passes through the image
 * picker, then cropping, then compression and upload, each step started from onActivityResult.
 * When the fragment is destroyed it asks the listener given to newInstance, if any, to refresh its
 * user view.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.config.AppPrefs;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.UserPresenterImpl;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ImageCompressor;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.util.ImageSizeFilter;
import com.pelsaza.aisharecloud.util.MatisseImageEngine;
import com.pelsaza.aisharecloud.util.PermissionHelper;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.ui.main.dialog.AutoPlayDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.BindPhoneDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.ChangeNicknameDialog;
import com.pelsaza.aisharecloud.ui.main.dialog.ChangePhoneDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingFragment extends BaseFragment implements UserContract.UserProfileView, OnFragmentInteractionListener {
    /**
     * Request code for the picker, told apart from the crop and login results in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 23;
    @BindView(R.id.setting_iv_back)
    ImageView settingIvBack;
    @BindView(R.id.common_back_tv_title)
    TextView commonBackTvTitle;
    @BindView(R.id.setting_iv_pic)
    ImageView settingIvPic;
    @BindView(R.id.setting_tv_nick_name)
    TextView settingTvNickName;
    @BindView(R.id.setting_tv_phone)
    TextView settingTvPhone;
    @BindView(R.id.setting_rel_nick_name)
    RelativeLayout settingRelNickName;
    @BindView(R.id.setting_tv_video)
    TextView settingTvVideo;
    @BindView(R.id.setting_tv_logout)
    TextView settingTvLogout;
    @BindView(R.id.setting_rel_phone)
    RelativeLayout settingRelPhone;
    @BindView(R.id.setting_rel_video)
    RelativeLayout settingRelVideo;
    private UserContract.UserProfilePresenter presenter;
    /**
     * The profile last shown; null until the first showLoginUser, which onViewClicked treats like
     * a user with no phone.
     */
    private LoginUser loginUser;

    public static SettingFragment newInstance(OnFragmentInteractionListener listener) {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        // The listener is set directly and is not restored after recreation, so onDestroy calls it
        // only when it is set.
        fragment.listener = listener;
        fragment.setPresenter(new UserPresenterImpl(fragment, RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void setPresenter(@NonNull UserContract.UserProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoginUser(LoginUser loginUser) {
        this.loginUser = loginUser;
        // loginUser must be non-null, since its getters are called without a check.
        ImageLoader.load(loginUser.getHead_img(), settingIvPic);
        settingTvNickName.setText(loginUser.getNick_name());
        // A stored mobile number makes the phone row offer a change, none shows the unbound text,
        // matching the dialog onViewClicked opens.
        if (!TextUtils.isEmpty(loginUser.getMobile())) {
            settingTvPhone.setText("更换");
        } else {
            settingTvPhone.setText(getString(R.string.unbind_phone));
        }
        // A guest (no token) gets the login label that resetUserInfo sets after a sign-out.
        settingTvLogout.setText(TextUtils.isEmpty(UserPrefs.getToken()) ? "登录" : "退出登录");
    }

    @Override
    public void getLoginUserError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void changeError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void changeSuccess() {
        // Reloading the user info instead of patching one field lets showLoginUser redraw the
        // whole screen from the server's answer; updatePicSuccess does the same.
        presenter.requestUserInfo();
    }

    @Override
    public void updatePicError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void updatePicSuccess() {
        presenter.requestUserInfo();
    }

    @Override
    public void logoutError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void logoutSuccess() {
        // resetUserInfo clears only the avatar, the nickname and the logout label; loginUser keeps
        // the last profile.
        resetUserInfo();
    }

    @Override
    public void uploadError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void uploadSuccess(List<UploadFile> uploadFiles) {
        // A null or empty list does nothing; otherwise only the first file's value is sent to
        // updatePic, whose success reloads the profile.
        if (null != uploadFiles && uploadFiles.size() > 0) {
            presenter.updatePic(uploadFiles.get(0).getFile());
        }
    }

    private void resetUserInfo() {
        settingIvPic.setImageResource(R.mipmap.ic_user_pic);
        settingTvNickName.setText("");
        settingTvLogout.setText("登录");
    }

    @Override
    public void initParam() {
        // A fragment the system recreated has no presenter yet: it builds one as newInstance does.
        if (presenter == null) {
            setPresenter(new UserPresenterImpl(this, RepositoryFactory.getLoginUserRepository()));
        }
        commonBackTvTitle.setText("设置");
        // The autoplay label comes from local preferences, so it is set at once without waiting
        // for the server.
        updateAutoPlayText();

        // Storage and camera permissions are asked for here, ahead of the picker that can also
        // take a photo; both callbacks are empty, so the outcome changes nothing in this fragment.
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        //请求用户信息
        presenter.requestUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all six clickable views; the clicked view's id picks the action.
     */
    @OnClick({R.id.setting_iv_back, R.id.setting_iv_pic, R.id.setting_rel_nick_name, R.id.setting_tv_logout, R.id.setting_rel_video, R.id.setting_rel_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_iv_back:
                activity.onBackPressed();
                break;
            case R.id.setting_tv_logout:
                // Signed in (a token is kept): sign out; otherwise the label leads to login.
                if (!TextUtils.isEmpty(UserPrefs.getToken())) {
                    presenter.logout();
                } else {
                    ActivityNavigator.startLoginForResult(activity, this);
                }
                break;
            case R.id.setting_iv_pic:
                openImagePicker();
                break;
            case R.id.setting_rel_video:
                AutoPlayDialog.show(activity, this);
                break;
            case R.id.setting_rel_nick_name:
                ChangeNicknameDialog.showNew(activity, this);
                break;
            case R.id.setting_rel_phone:
                // With no profile loaded yet or no mobile number the bind dialog opens, otherwise
                // the change dialog; both report back through onFragmentInteraction.
                if (null == loginUser || TextUtils.isEmpty(loginUser.getMobile())) {
                    BindPhoneDialog.show(activity, this);
                } else {
                    ChangePhoneDialog.showNew(activity, this);
                }
                break;
        }
    }

    private void openImagePicker() {

        // Matisse starts from this fragment, so the pick comes back to this fragment's
        // onActivityResult with REQUEST_CODE_PICK_IMAGE; capture through the FileProvider
        // authority lets the user take a photo, and maxSelectable(1) limits the pick to one image.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.pelsaza.aisharecloud.fileProvider"))
                .maxSelectable(1)
                .addFilter(new ImageSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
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
                .forResult(REQUEST_CODE_PICK_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are matched by code: a picker result starts the crop, a crop result starts the
        // upload, and a login result reloads the profile.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (null != uris && uris.size() > 0) {
                // The current time in milliseconds names the file, so each crop gets its own file
                // in the crop folder.
                Uri destinationUri = Uri.fromFile(new File(StorageHelper.getInstance().getCropDir(), System.currentTimeMillis() + ".jpg"));
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true);
                options.setCircleDimmedLayer(true);
                options.setStatusBarColor(Integer.MIN_VALUE);
                // Only the first picked Uri is cropped; calling the fragment's
                // startActivityForResult brings the crop back here with UCrop.REQUEST_CROP.
                startActivityForResult(UCrop.of(uris.get(0), destinationUri)
                        .withOptions(options)
                        .getIntent(activity), UCrop.REQUEST_CROP);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            try {
                Uri uri = UCrop.getOutput(data);
                // The output is the file Uri built with Uri.fromFile above, so java.net.URI turns
                // it back into a File; a URISyntaxException only prints its stack trace and
                // nothing is uploaded.
                List<MultipartBody.Part> files = filesToMultipartBodyParts(new File(new URI(uri.toString())));
                presenter.uploadAvatar(files);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
        } else if (requestCode == ActivityNavigator.REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // After a login started from the logout row succeeds, the profile is loaded again.
            presenter.requestUserInfo();
        }
    }

    /**
     * Compresses the given file into the image folder and wraps the result as one multipart part
     * named "file", so the returned list holds exactly one part.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        // compress the cropped image before uploading it
        String targetPath = StorageHelper.getInstance().getImageDir() + System.currentTimeMillis() + ".jpg";
        // The path ImageCompressor returns, not targetPath itself, is the file that gets uploaded.
        String compressImage = ImageCompressor.compress(file.getPath(), targetPath, 90);
        File f = new File(compressImage);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        // The part's filename is the cropped file's name while its body is the compressed file.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        parts.add(part);
        return parts;
    }


    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // The bundle must carry a type, as a switch on a null String throws NullPointerException;
        // unknown types are ignored, success types reload the profile, and "autoPlay" rereads the
        // preference.
        String type = bundle.getString("type");
        switch (type) {
            case "userChangeSuccess":
                presenter.requestUserInfo();
                break;
            case "nickname":
                String nickname = bundle.getString("value");
                presenter.changeNickname(nickname);
                break;
            case "userBindSuccess":
                presenter.requestUserInfo();
                break;
            case "autoPlay":
                updateAutoPlayText();
                break;
        }
    }

    private void updateAutoPlayText() {
        // Modes 0, 1 and 2 each pick a label; any other value leaves the text as it was.
        int autoPlay = AppPrefs.getAutoPlayVideo();
        if (autoPlay == 0) {
            settingTvVideo.setText(getString(R.string.auto_play_video_wifi));
        } else if (autoPlay == 1) {
            settingTvVideo.setText(getString(R.string.auto_play_video_always));
        } else if (autoPlay == 2) {
            settingTvVideo.setText(getString(R.string.auto_play_video_never));
        }
    }

    @Override
    public void onDestroy() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "refreshUser");
        // The event is sent before super.onDestroy; with no listener set nothing is sent.
        if (listener != null) listener.onFragmentInteraction(bundle);
        super.onDestroy();
    }
}
