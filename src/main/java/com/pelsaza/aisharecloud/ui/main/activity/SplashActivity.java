/*
 * Start screen that waits for the login user before moving on. initParam asks the presenter for
 * the user, and showLoginUser then reports the first start, requests the splash image info and
 * schedules the switch to the main screen 2500 ms later. The presenter is created in onCreate and
 * stored through setPresenter, so initParam needs onCreate to have run first. A failed user
 * request triggers a new request together with a toast.
 */
package com.pelsaza.aisharecloud.ui.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.AppInfoContract;
import com.pelsaza.aisharecloud.presenter.StartPresenterImpl;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.AppInfo;
import com.pelsaza.aisharecloud.data.entity.AppInfoTitle;
import com.pelsaza.aisharecloud.data.entity.LoginUser;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseActivity;

/**
 * Splash screen that asks the presenter for the login user. Once it arrives, it reports the first
 * start, shows the splash image and opens the main screen after a fixed delay.
 */
public class SplashActivity extends BaseActivity implements AppInfoContract.AppInfoView {

    @BindView(R.id.splash_iv_ad)
    ImageView splashIvAd;
    private AppInfoContract.AppInfoPresenter presenter;
    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    private Handler handler=new Handler();

    @Override
    public void initParam() {
        presenter.requestLoginUser();
    }
    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setPresenter(new StartPresenterImpl(this,RepositoryFactory.getLoginUserRepository()));
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setStatusBarColor(0,false);
    }

    @Override
    public void showLoginUser(LoginUser loginUser) {
        presenter.reportFirstStart();
        presenter.loadAppInfo(AppInfoTitle.SPLASH_IMG.getTitle());
        // The image request and this delay run side by side, so the splash image appears only if
        // its info returns within the 2500 ms window.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.openMain(SplashActivity.this);
                finish();
            }
        },2500);
    }

    @Override
    public void showAppInfo(AppInfo appInfo) {
        // TextUtils.isEmpty treats null and empty content alike, so neither starts a load and the
        // layout's own image stays.
        if (!TextUtils.isEmpty(appInfo.getContent())){
            ImageLoader.loadImage(appInfo.getContent(),splashIvAd);
        }
    }

    @Override
    public void getLoginUserError(String message) {
        // Asks again immediately, so each failure produces another request and another toast.
        presenter.requestLoginUser();
        ToastUtils.showToast("服务出错，请退出重试");
    }

    @Override
    public void getAppInfoError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void setPresenter(@NonNull AppInfoContract.AppInfoPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadError(String message) {

    }
}
