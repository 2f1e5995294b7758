/*
 * Shows the about screen: a fixed title, the installed app version, a contact email fetched
 * through the presenter, and a hidden channel readout. ButterKnife binds the views in onCreateView
 * before initParam fills them. initParam ends by asking the presenter to load settings, which come
 * back through showAppSetting or getAppSettingError. Taps on the channel row are counted in
 * bursts, and a long enough burst toasts the channel stored in UserPrefs.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.contract.UserContract;
import com.pelsaza.aisharecloud.presenter.AppSettingPresenter;
import com.pelsaza.aisharecloud.config.UserPrefs;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.AppSetting;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;

public class AboutUsFragment extends BaseFragment implements UserContract.AppSettingBaseView {

    @BindView(R.id.about_us_iv_back)
    ImageView aboutUsIvBack;
    @BindView(R.id.about_us_tv_title)
    TextView aboutUsTvTitle;
    @BindView(R.id.about_us_tv_email)
    TextView aboutUsTvEmail;
    @BindView(R.id.about_us_tv_version)
    TextView aboutUsTvVersion;
    private UserContract.UserBasePresenter presenter;
    private static final int CLICK_INTERVAL_MS = 1500; // 1500ms 内连续点击

    /**
     * Static, so the burst start is shared by every instance of this fragment, while clickCount
     * belongs to each instance. It moves only when a new burst starts, so the 1500 ms window runs
     * from a burst's first tap, not from the previous tap.
     */
    private static long lastClickTime = 0;
    /**
     * Counts the quick taps of the current burst; it starts again at 0 when a new burst starts.
     */
    private int clickCount = 0;

    /**
     * The presenter is assigned here; a fragment the system recreates builds its own in initParam,
     * which calls loadData on it.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();

        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setPresenter(new AppSettingPresenter(
                fragment
                , RepositoryFactory.getLoginUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void getAppSettingError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initParam() {
        // A fragment the system recreated has no presenter yet: it builds one as newInstance does.
        if (presenter == null) {
            setPresenter(new AppSettingPresenter(this, RepositoryFactory.getLoginUserRepository()));
        }
        aboutUsTvTitle.setText("关于我们");
        try {
            // Any exception while reading the package info is printed, and the version view keeps
            // whatever text the layout gave it.
            aboutUsTvVersion.setText(String.format(getString(R.string.version_code), AiShareApplication.getInstance().getPackageInfo().versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last, after the title and version are set on the bound views.
        presenter.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.about_us_iv_back, R.id.ll_get_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_iv_back:
                activity.onBackPressed();
                break;
            case R.id.ll_get_channel:
                // 连续快速点击超过 5 次后显示当前渠道
                long now = System.currentTimeMillis();
                // Example: taps at 0, 200, 400, 600, 800, 1000 and 1200 ms. The first starts a
                // burst with count 0, and the next six raise it to 6, so the seventh tap is the
                // first to toast; every later tap before 1500 ms toasts again. A tap at 1500 ms or
                // later starts a new burst with count 0.
                if (now - lastClickTime >= CLICK_INTERVAL_MS) {
                    // 超过间隔则记录本次点击时间
                    lastClickTime = now;
                    clickCount = 0;
                } else {
                    clickCount++;
                    if (clickCount > 5) {
                        ToastUtils.showToastWithDuration("当前渠道：" + UserPrefs.getChannel(), Toast.LENGTH_LONG);
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // Casts the Object parameter, so anything other than a UserBasePresenter throws
        // ClassCastException here.
        this.presenter = (UserContract.UserBasePresenter) presenter;
    }

    @Override
    public void showAppSetting(AppSetting appSetting) {
        // The about_us string resource is a format whose placeholder receives the email from the
        // loaded settings.
        aboutUsTvEmail.setText(String.format(getString(R.string.about_us), appSetting.getEmail()));
    }
}
