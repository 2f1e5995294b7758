/*
 * Shows a paged, pull-to-refresh list of square articles and a strip of search suggestions, both
 * fed by a presenter that calls back into the show and error methods. newInstance attaches the
 * presenter. initParam relies on the views already being bound; it builds the adapter, wires
 * refresh and load-more to page requests tracked by pageIndex, and issues the first requests. The
 * error callbacks finish the refresh or load-more indicator and roll back pageIndex. Scroll events
 * go to ArticleVisibilityHelper, and GSYVideoManager playback is paused or released as the
 * fragment is hidden, paused or destroyed.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mlnx.com.zenberen.Utils.DisplayUtils;
import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.SquareSearchPresenterImpl;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.pelsaza.aisharecloud.util.ArticleVisibilityHelper;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SquareArticle;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.ui.main.adapter.SquareArticleAdapter;
import com.pelsaza.aisharecloud.ui.main.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.adapter.recycler.MultiItemSupport;

/**
 * Besides acting as the presenter's view, the fragment is passed as `this` to
 * SquareArticleAdapter, so item events come back through onFragmentInteraction.
 */
public class SquareFragment extends BaseFragment implements SearchContract.SquareArticleView, OnFragmentInteractionListener {

	@BindView(R.id.home_square_rv)
	RecyclerView homeSquareRv;
	@BindView(R.id.square_ll_search)
	LinearLayout squareLlSearch;
	@BindView(R.id.square_index_srl)
	SmartRefreshLayout squareIndexSrl;
	@BindView(R.id.square_umr_search)
	UPMarqueeView squareUmrSearch;

	private SearchContract.SquareArticlePresenter presenter;
	private List<SquareArticle> articles = new ArrayList<>();
	private SquareArticleAdapter adapter;
	LinearLayoutManager layoutManager;
	/**
	 * Holds the 1-based page last requested. It is reset to 1 on refresh and raised before
	 * load-more, and a failed load-more lowers it again, so it never drops below 1.
	 */
	int pageIndex = 1;
	/**
	 * While true, onScrolled stops passing visibility to scrollHelper, but scroll-state changes
	 * are still forwarded.
	 */
	boolean scrollLocked = false;

	private ArticleVisibilityHelper scrollHelper;

	/**
	 * The presenter is set only here. A fragment built through the bare constructor has none, and
	 * initParam then skips the first requests.
	 */
	public static SquareFragment newInstance() {
		SquareFragment fragment = new SquareFragment();
		fragment.setPresenter(new SquareSearchPresenterImpl(fragment, RepositoryFactory.getSquareUserRepository()));
		return fragment;
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_square;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initParam() {
		adapter = new SquareArticleAdapter(activity, articles, new MultiItemSupport<SquareArticle>() {
			@Override
			public int getItemViewType(int position, SquareArticle item) {
				return item.getType();
			}

			@Override
			public int getLayoutId(int type) {
				int resId = R.layout.item_square_video;
				// Type 1 selects the article layout, and every other type value falls back to the
				// video layout.
				if (type == 1) {
					resId = R.layout.item_square_article;
				}
				return resId;
			}
		}, this);
		layoutManager = new LinearLayoutManager(activity);
		homeSquareRv.setLayoutManager(layoutManager);
		homeSquareRv.setAdapter(adapter);

		squareIndexSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				super.onRefresh(refreshlayout);
				pageIndex = 1;
				presenter.requestSquareArticle(pageIndex, "");
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				super.onLoadMore(refreshlayout);
				// The page number is raised before the request. If the request fails,
				// getSquareArticleError lowers it again: a failed load of page 3 returns pageIndex
				// to 2, so the next load-more asks for page 3 again.
				pageIndex++;
				presenter.requestSquareArticle(pageIndex, "");
			}
		});
		// A band 180dp above and below the screen's vertical middle. With heightPixels 1920 and
		// 180dp = 540px, top = 960 - 540 = 420 and bottom = 960 + 540 = 1500.
		int top = DisplayUtils.getDisplayMetrics(activity).heightPixels/2-DisplayUtils.dp2px(activity,180.0F);
		int bottom = DisplayUtils.getDisplayMetrics(activity).heightPixels/2+DisplayUtils.dp2px(activity,180.0F);
		// scrollHelper receives the item view id together with the pixel band computed above.
		scrollHelper = new ArticleVisibilityHelper(R.id.item_sq_article_sgv, top, bottom);
		// 滚动时把滚动状态和可见范围交给 scrollHelper 处理
		homeSquareRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int firstVisible;
			int lastVisible;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The count passed is last minus first. With items 4 to 7 on screen the helper
				// gets 3.
				firstVisible = layoutManager.findFirstVisibleItemPosition();
				lastVisible = layoutManager.findLastVisibleItemPosition();
				if (!scrollLocked)
					scrollHelper.handleScrolled(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				scrollHelper.onScrollStateChanged(recyclerView, newState);
			}
		});

		squareUmrSearch.setOnItemClickListener(new UPMarqueeView.ItemClickListener() {
			@Override
			public void onItemClick(int position, View view) {
				// Any marquee entry opens the search index, and the tapped position and view are
				// ignored.
				activity.add(SearchIndexFragment.newInstance(), null);
			}
		});
		// These are the first requests, for page 1 of articles and for the search suggestions.
		if (presenter != null) {
			presenter.requestSquareArticle(pageIndex, "");
			presenter.requestSquareSearchIndex();
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		// Both null checks matter, because scrollHelper is null until initParam runs and the
		// helper may hold no player yet.
		if (scrollHelper != null && scrollHelper.getVideoPlayer() != null) {
			scrollHelper.getVideoPlayer().onVideoPause();
		}
	}

	@Override
	public boolean onBackPressedSupport() {
		// When backFromWindowFull(activity) is true, this returns false at once without calling super.
		if (GSYVideoManager.backFromWindowFull(activity)) {
			return false;
		}
		return super.onBackPressedSupport();
	}

	@Override
	public void getSquareArticleError(String error) {
		ToastUtils.showToast(error);
		// A pageIndex of 1 means the failed call was a refresh or first load, so only the refresh
		// indicator is finished. Larger values mean a load-more whose increment is undone.
		if (pageIndex == 1) {
			squareIndexSrl.finishRefresh(false);
		} else if (pageIndex > 1) {
			squareIndexSrl.finishLoadMore(false);
			pageIndex--;
		}
	}

	@Override
	public void getSquareSearchError(String error) {
		ToastUtils.showToast(error);
	}

	@Override
	public void showSquareArticle(SquareHome squareHome) {
		// A null response or null data list is skipped entirely, and no indicator is finished in
		// that case.
		if (squareHome != null && squareHome.getData() != null) {
			// Page 1 replaces the list contents, and later pages are appended after the existing
			// articles.
			if (pageIndex == 1) {
				articles.clear();
				articles.addAll(squareHome.getData());
				squareIndexSrl.finishRefresh();
			} else {
				articles.addAll(squareHome.getData());
				squareIndexSrl.finishLoadMore();
			}
			adapter.notifyDataSetChanged();
			// 10 is the page-size threshold: a page with fewer items marks that there is no more data.
			if (squareHome.getData().size() < 10) {
				squareIndexSrl.finishLoadMoreWithNoMoreData();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showSquareSearch(SearchIndex searchIndex) {
		if (searchIndex != null && searchIndex.getDefaultX() != null) {
			List<View> views = new ArrayList<>();
			// Each suggestion string is inflated into its own TextView, and the list is handed to
			// the marquee as its set of views.
			for (String search : searchIndex.getDefaultX()) {
				TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_square_search_tv, null);
				textView.setText(search);
				views.add(textView);
			}
			squareUmrSearch.setViews(views);
			//设置滚动时间间隔
			squareUmrSearch.setFlipInterval(3000);
		}
	}

	@Override
	public void setPresenter(@NonNull SearchContract.SquareArticlePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This pauses playback globally through GSYVideoManager, not just the helper's player.
		GSYVideoManager.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every video is released once the fragment is destroyed.
		GSYVideoManager.releaseAllVideos();
	}

	@OnClick({R.id.square_ll_search, R.id.square_umr_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.square_ll_search: {
				add(SearchIndexFragment.newInstance(), null);
				break;
			}
			case R.id.square_umr_search: {
				add(SearchIndexFragment.newInstance(), null);
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onFragmentInteraction(Bundle bundle) {
		// The bundle must carry a non-null "type", since a switch on a null string throws
		// NullPointerException. Unmatched types do nothing.
		switch (bundle.getString("type")) {
			case "jumpUserDetail": {
				// The "uid" value from the bundle selects which user the detail page shows.
				add(UserDetailFragment.newInstance(bundle.getString("uid")), null);
				break;
			}
			case "jumpVideo": {
				// The whole bundle is forwarded unchanged to the video play screen.
				ActivityNavigator.openVideoPlay(activity, bundle);
				break;
			}
		}
	}
}
