/*
 * Shows circle categories as tabs over a ViewPager. initParam asks the presenter for labels, and
 * showCircleLabels turns each label into a tab title and a CircleChildFragment for that label's
 * id. setupTabs then attaches a new pager adapter and keeps the tab strip and the pager in step in
 * both directions. A failed label request only shows a toast and leaves any existing tabs in
 * place.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.contract.CircleContract;
import com.pelsaza.aisharecloud.presenter.CircleLabelPresenter;
import com.pelsaza.aisharecloud.ui.main.adapter.TabPagerAdapter;
import com.pelsaza.aisharecloud.ui.main.view.CusSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;

/**
 * 圈子
 */

public class CircleFragment extends BaseFragment implements CircleContract.CircleLabelView {
    @BindView(R.id.circle_tab)
    CusSlidingTabLayout circleTab;
    @BindView(R.id.circle_vp)
    ViewPager circleVp;

    /**
     * Parallel to fragments: index i holds the title and page built from the label at position i.
     */
    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();
    private List<CircleLabel> labels = new ArrayList<>();
    private CircleContract.CircleLabelPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.fragment_circle;
    }

    public static CircleFragment newInstance() {

        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        // initParam requests labels only when a presenter is set, and this factory sets one.
        fragment.setPresenter(new CircleLabelPresenter(fragment, RepositoryFactory.getCircleRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initParam() {
        if (null != presenter) {
            presenter.requestCircleLabels();
        }
    }

    @Override
    public void showCircleLabels(List<CircleLabel> labels) {
        // The incoming labels are copied into the fragment's own list before the pages are
        // rebuilt. For example, three labels produce titles[0..2] and three child fragments in the
        // same order.
        this.labels.clear();
        this.labels.addAll(labels);

        titles = new String[this.labels.size()];
        // Earlier child fragments are dropped and new instances are made on every delivery, so
        // each circle list starts again from page 1.
        fragments.clear();
        for (int i = 0; i < this.labels.size(); i++) {
            titles[i] = this.labels.get(i).getTitle();
            fragments.add(CircleChildFragment.newInstance(this.labels.get(i).getId()));
        }
        setupTabs();
    }

    @Override
    public void showCircleLabelsError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void setPresenter(@NonNull CircleContract.CircleLabelPresenter presenter) {
        this.presenter = presenter;
    }

    private void setupTabs() {
        circleTab.setTextSelsize(22.0F);
        // Labels may arrive again: the listeners of the last setup go, the tab adds its own below.
        circleVp.clearOnPageChangeListeners();
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        circleVp.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        circleTab.setViewPager(circleVp);
        circleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same position.
                circleVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        circleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager moves the tab highlight, which completes the two-way sync with
                // the tab listener above.
                circleTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
