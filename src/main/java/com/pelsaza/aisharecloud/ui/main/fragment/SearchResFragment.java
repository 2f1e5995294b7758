/*
 * Shows paged search results for a keyword in a pull-to-refresh list, with each result laid out as
 * an article or a video. The keyword comes from the arguments bundle or from refresh, and each
 * request goes through the presenter with the current page. The presenter answers through
 * showSquareArticle or getSquareArticleError, which close the refresh or load-more gesture and
 * keep page in step. The articles list is shared with the adapter, so results are changed in place
 * and the adapter is told afterwards. Taps inside rows come back through onFragmentInteraction and
 * open a video player or push a user detail fragment.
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
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.SquareSearchPresenterImpl;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SquareArticle;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.ui.main.adapter.SquareArticleAdapter;
import com.pelsaza.aisharecloud.util.ActivityNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import mlnx.com.zenberen.adapter.recycler.MultiItemSupport;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class SearchResFragment extends BaseFragment implements SearchContract.SquareArticleView, OnFragmentInteractionListener {

    @BindView(R.id.search_res_rv)
    RecyclerView searchResRv;
    @BindView(R.id.search_res_rel_none)
    LinearLayout searchResRelNone;
    @BindView(R.id.search_res_srl)
    SmartRefreshLayout searchResSrl;
    private SquareArticleAdapter adapter;
    /**
     * Owned here and handed to the adapter in initParam; it is cleared and refilled, never
     * replaced, so the adapter keeps showing this same list.
     */
    private List<SquareArticle> articles = new ArrayList<>();
    private SearchContract.SquareArticlePresenter presenter;
    /**
     * The page last requested, starting at 1; page 1 means a refresh that replaces the list, any
     * higher page a load-more that appends to it.
     */
    int page = 1;
    /**
     * Overwritten from the arguments in initParam, so a search runs with whatever keyword
     * newInstance or refresh last stored there.
     */
    private String keyword = "";

    public static SearchResFragment newInstance(String keyword) {

        Bundle args = new Bundle();
        SearchResFragment fragment = new SearchResFragment();
        // The keyword goes into the arguments bundle, so a fragment the system recreates keeps it.
        args.putString("keyword", keyword);
        // Setting the presenter before the fragment is attached lets refresh work at once;
        // initParam builds one only if it is still missing.
        fragment.setPresenter(new SquareSearchPresenterImpl(fragment, RepositoryFactory.getSquareUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search_res;
    }

    @Override
    public void showSquareSearch(SearchIndex searchIndex) {

    }

    @Override
    public void getSquareSearchError(String error) {

    }

    @Override
    public void setPresenter(@NonNull SearchContract.SquareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSquareArticleError(String error) {
        ToastUtils.showToast(error);
        // The page tells which gesture failed: on page 1 the refresh is closed as failed, on a
        // later page the load-more is closed as failed and page steps back, so a failed request
        // for page 3 leaves page at 2.
        if (page == 1) {
            searchResSrl.finishRefresh(false);
        } else if (page > 1) {
            searchResSrl.finishLoadMore(false);
            page--;
        }
    }

    @Override
    public void initParam() {
        // A fragment the system recreated has no presenter yet: it builds one as newInstance does.
        if (presenter == null) {
            setPresenter(new SquareSearchPresenterImpl(this, RepositoryFactory.getSquareUserRepository()));
        }
        // getArguments() is non-null for a fragment made by newInstance, which always sets a
        // bundle.
        keyword = getArguments().getString("keyword");
        // Passing this as the listener routes taps inside rows to onFragmentInteraction.
        adapter = new SquareArticleAdapter(activity, articles,new MultiItemSupport<SquareArticle>() {
            @Override
            public int getItemViewType(int position, SquareArticle squareArticle) {
                // The article's type number picks both the view type and, through getLayoutId, the
                // row layout.
                return squareArticle.getType();
            }

            @Override
            public int getLayoutId(int type) {
                // type 1 is an article, anything else a video
                if (type == 1) {
                    return R.layout.item_square_article;
                } else {
                    return R.layout.item_square_video;
                }
            }
        }, this);
        searchResRv.setLayoutManager(new LinearLayoutManager(activity));
        searchResRv.setNestedScrollingEnabled(false);
        searchResRv.setAdapter(adapter);

        //初始化srl
        searchResSrl.setOnRefreshLoadMoreListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is bumped before the request; getSquareArticleError rolls it back if the
                // request fails, so a later load-more asks for the failed page again.
                page += 1;
                presenter.requestSquareArticle(page,keyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                presenter.requestSquareArticle(page,keyword);
            }
        });

        // The first request asks for page 1 once the list and listeners are set up; its answer
        // fills the list through showSquareArticle.
        presenter.requestSquareArticle(page,keyword);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the annotated view fields from this view; without it the list, empty
        // view and refresh layout fields stay null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // The bundle must carry a type: a switch on a null String throws NullPointerException, and
        // unknown types are ignored.
        String type = bundle.getString("type");
        switch (type) {
            case "jumpVideo":
                ActivityNavigator.openVideoPlay(activity, bundle);
                break;
            case "jumpUserDetail":
                String uid = bundle.getString("uid");
                // The uid from the tapped row goes to a new UserDetailFragment, shown through the
                // base class's add.
                add(UserDetailFragment.newInstance(uid), null);
                break;
        }
    }

    /**
     * Does nothing until a presenter is set; otherwise it stores the new keyword (in the arguments
     * too) and reloads from page 1.
     */
    public void refresh(String keyword) {
        if (presenter != null) {
            this.keyword = keyword;
            // Storing the keyword in the arguments as well means a later initParam, as after
            // recreation, reads this keyword and not the first one.
            getArguments().putString("keyword", keyword);
            page = 1;
            presenter.requestSquareArticle(page, keyword);
        }
    }

    @Override
    public void showSquareArticle(SquareHome squareHome) {
        // A null response or one without data changes nothing and leaves the refresh or load-more
        // gesture open.
        if (null != squareHome && squareHome.getData() != null) {
            if (page == 1) {
                articles.clear();
                articles.addAll(squareHome.getData());
                //刷新完成
                searchResSrl.finishRefresh();
            } else {
                articles.addAll(squareHome.getData());
                //加载完成
                searchResSrl.finishLoadMore();
            }
            adapter.notifyDataSetChanged();
            // Fewer than 10 results in one response turn load-more off: a response with 7 items
            // ends paging, a full one with 10 leaves it on; this holds on page 1 too.
            if (squareHome.getData().size() < 10) {
                searchResSrl.finishLoadMoreWithNoMoreData();
            }
            // The empty view depends on the whole list, so it shows after a refresh with no
            // results but not when a later page adds nothing.
            if (articles.size() == 0) {
                searchResRelNone.setVisibility(View.VISIBLE);
            } else {
                searchResRelNone.setVisibility(View.GONE);
            }
        }
    }

}
