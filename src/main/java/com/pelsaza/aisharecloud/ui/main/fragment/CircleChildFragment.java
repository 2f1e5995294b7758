/*
 * Shows one circle's paged article list with pull-to-refresh and load-more, and autoplays the
 * video item that sits inside a band around the middle of the screen. initParam sets up the
 * adapter, the refresh listener and the scroll listener, then requests the first page through the
 * presenter. Results arrive through showCircleArticle or getCircleArticleError. Both read the
 * shared page counter to decide whether the result replaces the list or extends it. Video playback
 * is paused when the page is hidden or a user detail page is opened, and videos are released when
 * the fragment is destroyed.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SquareArticle;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.contract.CircleContract;
import com.pelsaza.aisharecloud.presenter.CircleArticlePresenter;
import com.pelsaza.aisharecloud.ui.main.adapter.SquareArticleAdapter;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ArticleVisibilityHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.Utils.ToastUtils;
import mlnx.com.zenberen.adapter.recycler.MultiItemSupport;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

/**
 * 点滴广场-child-fragment
 */

public class CircleChildFragment extends BaseFragment implements CircleContract.CircleArticleView, OnFragmentInteractionListener {
    @BindView(R.id.circle_child_rv)
    RecyclerView circleChildRv;
    @BindView(R.id.circle_child_srl)
    SmartRefreshLayout circleChildSrl;
    @BindView(R.id.circle_child_ll_none)
    LinearLayout circleChildLlNone;
    LinearLayoutManager layoutManager;

    /**
     * When true, scrolling no longer drives the autoplay visibility checks; scroll state changes
     * still reach the helper.
     */
    boolean scrollLocked = false;
    /**
     * The same list is handed to the adapter in initParam; showCircleArticle changes it in place
     * and then notifies the adapter.
     */
    private List<SquareArticle> articles = new ArrayList<>();
    /**
     * One-based page number. Refresh resets it to 1, load-more increments it before requesting,
     * and a failed load-more decrements it.
     */
    private int page = 1;
    private CircleContract.CircleArticlePresenter presenter;
    private SquareArticleAdapter adapter;
    private ArticleVisibilityHelper videoHelper;
    private String circleId;


    /**
     * Builds the fragment with its presenter already attached. The circle id goes in the Bundle, so
     * a fragment recreated by the system keeps it; initParam builds a missing presenter.
     */
    public static CircleChildFragment newInstance(String circleId) {

        Bundle args = new Bundle();
        CircleChildFragment fragment = new CircleChildFragment();
        fragment.setPresenter(new CircleArticlePresenter(fragment, RepositoryFactory.getCircleRepository()));
        args.putString("circleId", circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_circle_child;
    }


    @Override
    public void showCircleArticle(SquareHome circleHome) {
        // A null result or null data changes nothing, and the refresh or load-more indicator is
        // left running.
        if (circleHome != null && circleHome.getData() != null) {
            // Page 1 replaces the whole list, so a pull-to-refresh drops previously loaded pages;
            // later pages are appended.
            if (page == 1) {
                articles.clear();
                articles.addAll(circleHome.getData());
                circleChildSrl.finishRefresh();
            } else {
                articles.addAll(circleHome.getData());
                circleChildSrl.finishLoadMore();
            }
            adapter.notifyDataSetChanged();

            // A short page is taken as the end of the list. For example, a page with 7 items turns
            // load-more off, while a full page of 10 leaves it on.
            if (circleHome.getData().size() < 10) {
                circleChildSrl.finishLoadMoreWithNoMoreData();
            }

            // The empty-state view shows only when no articles are held after the update.
            if (articles.size() > 0) {
                circleChildLlNone.setVisibility(View.GONE);
            } else {
                circleChildLlNone.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void setPresenter(@NonNull CircleContract.CircleArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getCircleArticleError(String errorMsg) {
        ToastUtils.showToast(errorMsg);

        // Page 1 failures end the refresh indicator and later pages end the load-more indicator.
        // The page counter is rolled back, so the next load-more asks for the failed page again.
        if (page == 1) {
            circleChildSrl.finishRefresh(false);//传入false表示刷新失败
        } else if (page > 1) {
            page--;
            circleChildSrl.finishLoadMore(false);//传入false表示加载失败
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    protected void onHidden() {//页面隐藏时
        super.onHidden();
        // videoHelper is null until initParam has run, so a hide before set-up does nothing.
        if (videoHelper != null && videoHelper.getVideoPlayer() != null) {
            videoHelper.getVideoPlayer().onVideoPause();
        }
    }

    @Override
    public void onShow() {//页面显示时
        super.onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//isVisibleToUser是否可见状态为true，不可见为false
        super.setUserVisibleHint(isVisibleToUser);
        // Only a switch to invisible pauses the video; becoming visible again does not resume it.
        if (!isVisibleToUser) {
            if (videoHelper != null && videoHelper.getVideoPlayer() != null) {
                videoHelper.getVideoPlayer().onVideoPause();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; they stay null until this runs, and
        // initParam uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initParam() {
        if (presenter == null) {
            setPresenter(new CircleArticlePresenter(this, RepositoryFactory.getCircleRepository()));
        }
        // Requires the arguments Bundle that newInstance sets, carrying the circle id that is sent
        // with every request.
        circleId = getArguments().getString("circleId");
        // An article type of 1 gets the text layout, and any other type gets the video layout. The
        // fragment itself is passed as the last argument, and item events come back to
        // onFragmentInteraction.
        adapter = new SquareArticleAdapter(activity, articles, new MultiItemSupport<SquareArticle>() {
            @Override
            public int getItemViewType(int position, SquareArticle squareArticle) {
                return squareArticle.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_square_article;
                } else {
                    return R.layout.item_square_video;
                }
            }
        }, this);
        layoutManager = new LinearLayoutManager(activity);
        circleChildRv.setLayoutManager(layoutManager);
        circleChildRv.setNestedScrollingEnabled(false);
        circleChildRv.setAdapter(adapter);

        circleChildSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter moves first, so the request asks for the next page;
                // getCircleArticleError moves it back on failure.
                page++;
                presenter.requestCircleArticle(circleId, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                presenter.requestCircleArticle(circleId, page);
            }
        });

        //列表中视频自动播放判定区域的上下边界
        int top = DisplayUtils.getDisplayMetrics(activity).heightPixels / 2 - DisplayUtils.dp2px(activity, 220.0F);
        // The vertical band used for autoplay is centred on the screen and extends 220dp on each
        // side.
        int bottom = DisplayUtils.getDisplayMetrics(activity).heightPixels / 2 + DisplayUtils.dp2px(activity, 220.0F);
        // Watches the view with id item_sq_article_sgv inside each item against the band. For
        // example, on a 1920px-tall screen where 220dp is 660px, top is 960 - 660 = 300 and bottom
        // is 960 + 660 = 1620.
        videoHelper = new ArticleVisibilityHelper(R.id.item_sq_article_sgv, top, bottom);

        circleChildRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept as fields of the listener and overwritten on every scroll callback.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!scrollLocked) {
                    // The last argument is the last position minus the first. For example, visible
                    // positions 3 to 6 pass 3, which is one less than the number of visible rows.
                    videoHelper.handleScrolled(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoHelper.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The first request uses the current page value, which is 1 on first set-up.
        if (null != presenter) {
            presenter.requestCircleArticle(circleId, page);
        }
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {//广场视频播放、查看用户信息详情
        // Switching on a String throws NullPointerException if the bundle has no "type"; unknown
        // types are ignored.
        switch (bundle.getString("type")) {
            case "jumpUserDetail"://查看个人信息
                // The playing video is paused before the user detail fragment is pushed on top, so
                // it does not keep playing underneath.
                if (null != videoHelper && null != videoHelper.getVideoPlayer()) {
                    videoHelper.getVideoPlayer().onVideoPause();
                }
                activity.add(UserDetailFragment.newInstance(bundle.getString("uid")), null);
                break;
            case "jumpVideo":
                ActivityNavigator.openVideoPlay(activity, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //页面退出销毁时，固定调用此方法停止、释放视频
    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos acts on the shared GSYVideoManager, so it stops any video that manager
        // holds, not only the ones in this list.
        GSYVideoManager.releaseAllVideos();
    }
}
