/*
 * Shows a two-column grid of recommendation entries under an image banner with a circle indicator
 * on the right. All the content is built locally from fixed values, and nothing is loaded from
 * outside. The adapter must be created before loadRecommendData runs, because that method fills
 * it.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.RecommendDTO;
import com.pelsaza.aisharecloud.data.entity.RecommendItemDTO;
import com.pelsaza.aisharecloud.ui.main.adapter.BannerImageAdapter;
import com.pelsaza.aisharecloud.ui.main.adapter.RecommendAdapter;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import com.zenberen.base.BaseFragment;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.banner)
    Banner banner;

    private List<RecommendDTO> items = new ArrayList<>();
    private RecommendAdapter adapter;
    private List<String> bannerUrls = new ArrayList<>();

    private void setUpBanner() {
        // Clearing first means running setup again does not duplicate banner images.
        bannerUrls.clear();
        bannerUrls.add("http://i1.hdslb.com/bfs/archive/88bb84088dc5270b42da0e8b7cb0dd9c02af6f07.jpg");
        bannerUrls.add("http://image.woshipm.com/wp-files/2017/06/SQLKBlLJME2SvHSGMV9Q.jpg");
        // Each setter returns the banner, so adapter, indicator, indicator side and start are set
        // in one chain.
        banner.setAdapter(new BannerImageAdapter(getActivity(), bannerUrls))
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT).start();
    }

    private void loadRecommendData() {
        // One item object is shared by all ten entries.
        RecommendItemDTO item = new RecommendItemDTO("https://truth.bahamut.com.tw/s01/201701/abaa6d384e0259f6c79d84f09c0d3a74.JPG");
        // Each group starts with an entry whose flag is true and carries the group title, followed
        // by four entries with flag false labelled "2" to "5".
        items.add(new RecommendDTO(true, item, "热门推荐"));
        items.add(new RecommendDTO(false, item, "2"));
        items.add(new RecommendDTO(false, item, "3"));
        items.add(new RecommendDTO(false, item, "4"));
        items.add(new RecommendDTO(false, item, "5"));

        items.add(new RecommendDTO(true, item, "杂七杂八"));
        items.add(new RecommendDTO(false, item, "2"));
        items.add(new RecommendDTO(false, item, "3"));
        items.add(new RecommendDTO(false, item, "4"));
        items.add(new RecommendDTO(false, item, "5"));

        // The adapter's data is reset before the list is added.
        adapter.setNewInstance(null);
        adapter.addData(items);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initParam() {
        // Two columns per row.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Created with no data and filled by loadRecommendData, so it must exist before that call.
        adapter = new RecommendAdapter(null);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        loadRecommendData();

        setUpBanner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
