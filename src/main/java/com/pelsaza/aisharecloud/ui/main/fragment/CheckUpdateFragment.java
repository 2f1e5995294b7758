/*
 * Shows a check-for-update screen with the installed version and a button that asks Bugly's Beta
 * module to check for an upgrade. Views are bound in onCreateView. initParam then sets the title
 * and version text, and onViewClicked dispatches clicks by view id.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.tencent.bugly.beta.Beta;

import com.zenberen.base.BaseFragment;

public class CheckUpdateFragment extends BaseFragment {

    @BindView(R.id.check_update_iv_back)
    ImageView checkUpdateIvBack;
    @BindView(R.id.check_update_tv_title)
    TextView checkUpdateTvTitle;
    @BindView(R.id.check_update_tv_check)
    TextView checkUpdateTvCheck;
    @BindView(R.id.check_update_tv_version)
    TextView checkUpdateTvVersion;

    /**
     * Takes no arguments; the empty bundle is set so that getArguments returns a non-null bundle.
     */
    public static CheckUpdateFragment newInstance() {
        Bundle args = new Bundle();

        CheckUpdateFragment fragment = new CheckUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_check_update;
    }

    @Override
    public void initParam() {
        checkUpdateTvTitle.setText("检查更新");
        // Any exception while reading the version name is printed, and the version view keeps its
        // layout text.
        try {
            checkUpdateTvVersion.setText(String.format(getString(R.string.version_code), AiShareApplication.getInstance().getPackageInfo().versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.check_update_iv_back, R.id.check_update_tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_update_iv_back:
                activity.onBackPressed();
                break;
            case R.id.check_update_tv_check:
                // No fragment state changes here; whatever the check finds is handled inside Beta.
                Beta.checkUpgrade(true, false);
                break;
            default:
                break;

        }
    }
}
