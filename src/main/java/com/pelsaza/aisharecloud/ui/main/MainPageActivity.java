/*
 * Hosts the main screen: a bottom tab bar with five tabs, each tied to a lazily created fragment
 * shown in the main_page_vp container. initParam builds the tab entries from three parallel
 * arrays, wires tab selection to showFragment, opens on tab 1 and then requests the phone-state
 * permission. The permission result picks which application setup runs. A granted permission also
 * refreshes the logged-in user. The window is marked secure, so its content is kept out of
 * screenshots and non-secure displays.
 */
package com.pelsaza.aisharecloud.ui.main;

import android.Manifest;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.LoginUser;
import com.pelsaza.aisharecloud.ui.main.adapter.MainTabEntity;
import com.pelsaza.aisharecloud.ui.main.fragment.CircleFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.MineFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.RecommendFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.SquareFragment;
import com.pelsaza.aisharecloud.ui.main.fragment.UploadFragment;
import com.pelsaza.aisharecloud.util.PermissionHelper;
import com.tencent.bugly.beta.Beta;
import com.zenberen.base.BaseActivity;
import com.zenberen.base.BaseFragment;
import mlnx.com.zenberen.http.callback.HttpCallbacks;

import java.util.ArrayList;
import java.util.List;

public class MainPageActivity extends BaseActivity {


    @BindView(R.id.main_page_tab)
    CommonTabLayout mainPageTab;
    @BindView(R.id.main_page_vp)
    FrameLayout mainPageVp;
    @BindView(R.id.main_page_ll_tab)
    LinearLayout mainPageLlTab;
    /**
     * Each fragment field is null until its tab is first shown, and is then reused on every later
     * visit.
     */
    private SquareFragment squareFragment;
    private CircleFragment circleFragment;
    private UploadFragment uploadFragment;
    private MineFragment mineFragment;
    private RecommendFragment recommendFragment;
    /**
     * Always the fragment most recently passed to replaceAllFragment by showFragment.
     */
    private BaseFragment currentFragment;
    /**
     * The titles, unselectedIcons and selectedIcons arrays are matched by index and must stay the
     * same length and order. The loop in initParam runs over tabTitles.length, so a shorter icon
     * array throws ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"广场", "圈子", "上传", "我的", "推荐"};
    private int[] unselectedIcons = {R.mipmap.ic_square_unsel, R.mipmap.ic_circle_unsel, R.mipmap.ic_upload_unsel, R.mipmap.ic_mine_unsel, R.mipmap.ic_recommend_unsel};
    private int[] selectedIcons = {R.mipmap.ic_square_sel, R.mipmap.ic_circle_sel, R.mipmap.ic_upload_sel, R.mipmap.ic_mine_sel, R.mipmap.ic_recommend_sel};
    /**
     * Filled once in initParam and handed to the tab layout in setupTabs, so it must be populated
     * before setupTabs runs.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getContent() {
        return R.id.main_content;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_page;
    }

    /**
     * Tab clicks go straight to showFragment with the tab index. Reselecting the current tab does
     * nothing, so the shown fragment is not replaced.
     */
    private void setupTabs() {

        mainPageTab.setTabData(tabEntities);
        mainPageTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


    }

    private void initBeta() {
        Beta.init(getApplicationContext(), false);
    }

    /**
     * Maps a tab index to its fragment, creating the fragment on first use and swapping it into
     * main_page_vp. Indexes outside 0 to 4 change nothing. The tab at index 4 is built with its
     * constructor rather than newInstance. Calling this directly does not move the tab highlight,
     * so callers must also call setCurrentTab.
     */
    public void showFragment(int pos) {
        if (pos == 0) {
            if (squareFragment == null) {
                squareFragment = SquareFragment.newInstance();
            }
            replaceAllFragment(R.id.main_page_vp, squareFragment, null);
            currentFragment = squareFragment;
        } else if (pos == 1) {
            if (circleFragment == null) {
                circleFragment = CircleFragment.newInstance();
            }
            replaceAllFragment(R.id.main_page_vp, circleFragment, null);
            currentFragment = circleFragment;

        } else if (pos == 2) {
            if (uploadFragment == null) {
                uploadFragment = UploadFragment.newInstance();
            }
            replaceAllFragment(R.id.main_page_vp, uploadFragment, null);
            currentFragment = uploadFragment;

        } else if (pos == 3) {
            if (mineFragment == null) {
                mineFragment = MineFragment.newInstance();
            }
            replaceAllFragment(R.id.main_page_vp, mineFragment, null);
            currentFragment = mineFragment;

        } else if (pos == 4) {
            if (recommendFragment == null) {
                recommendFragment = new RecommendFragment();
            }
            replaceAllFragment(R.id.main_page_vp, recommendFragment, null);
            currentFragment = recommendFragment;
        }
    }

    @Override
    public void initParam() {
        // Setup order matters: tab entries before setupTabs, and the listener before the first tab
        // is shown.
        initBeta();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new MainTabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        setupTabs();
        // Starts on index 1. setCurrentTab(1) is needed as well so the highlighted tab matches the
        // fragment that is shown.
        showFragment(1);
        mainPageTab.setCurrentTab(1);

        // Only READ_PHONE_STATE is requested. Either outcome continues startup, but each runs a
        // different application init.
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                AiShareApplication.getInstance().initAfterPermission();
                // Both callbacks are empty, so nothing on this screen reacts to the refreshed user
                // or to a failure.
                RepositoryFactory.getLoginUserRepository().refreshLoginUser(new HttpCallbacks.Callback<LoginUser>() {
                    @Override
                    public void onSuccess(LoginUser loginUser) {

                    }

                    @Override
                    public void onError(Throwable e, String errorCode, String errorMessage) {

                    }
                });
            }

            @Override
            public void onDenied() {
                // Screen casting needs no phone state.
                AiShareApplication.getInstance().initLelink();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarColor(0, true);
        // FLAG_SECURE is set after super.onCreate and binding, and stays on for the whole life of
        // the activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

}
