/*
 * Shows saved search keywords as wrapping tags and sends a tapped tag to the listener given in
 * newInstance, as a bundle with type "hisTag". initParam sets up the flex layout and adapter, then
 * asks the presenter for the saved keywords. showSearchKeys fills historyList from the reply. If
 * there are none, if loading them fails, or if hideLoading is called, the fragment hides the
 * delete icon and calls requestSearchIndex instead, and the reply to that in showSquareSearch
 * replaces historyList with the index's history entries.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.SearchPresenterImpl;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import mlnx.com.zenberen.adapter.recycler.CommonAdapter;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;
import com.zenberen.base.OnFragmentInteractionListener;

public class SearchHistoryFragment extends BaseFragment implements SearchContract.SearchView {


    private CommonAdapter<String> adapter;
    /**
     * Backs the adapter and is read by position in the click handler; showSearchKeys and
     * showSquareSearch both refill it in place.
     */
    private List<String> historyList = new ArrayList<>();
    @BindView(R.id.search_his_iv_del)
    ImageView searchHisIvDel;

    @BindView(R.id.search_his_rv)
    RecyclerView searchHisRv;


    /**
     * Set only through newInstance.
     */
    private SearchContract.SearchPresenter presenter;


    public static SearchHistoryFragment newInstance(OnFragmentInteractionListener listener) {
        Bundle args = new Bundle();
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        // Stored in the listener field from BaseFragment, which the tag click handler calls.
        fragment.listener = listener;
        fragment.setPresenter(new SearchPresenterImpl(fragment, RepositoryFactory.getSquareUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initParam() {
        FlexboxLayoutManager fbl = new FlexboxLayoutManager(activity);
        // Row direction with wrapping lays tags out left to right and starts a new line when a row
        // is full.
        fbl.setFlexDirection(FlexDirection.ROW);
        fbl.setFlexWrap(FlexWrap.WRAP);
        searchHisRv.setLayoutManager(fbl);
        adapter = new CommonAdapter<String>(activity, R.layout.item_his_key, historyList) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.item_search_history_tv_tag, s);
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                Bundle bundle = new Bundle();
                // SearchIndexFragment.onFragmentInteraction reads this "type" and "value" pair to
                // run a search.
                bundle.putString("type", "hisTag");
                // position indexes historyList, so the list has to match what the adapter shows
                // when the click arrives.
                bundle.putString("value", historyList.get(position));
                listener.onFragmentInteraction(bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        searchHisRv.setAdapter(adapter);
        presenter.requestSearchKeys();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    //    删除所有历史记录
    @OnClick(R.id.search_his_iv_del)
    public void onViewClicked() {
        presenter.clearSearchKeys();
    }

    @Override
    public void showSearchKeys(List<SearchKey> keyList) {
        // Rebuilds the list from scratch, so keys [a, b] give [a, b] whatever it held before. An
        // empty result hides delete and asks for the search index, whose reply arrives in
        // showSquareSearch.
        historyList.clear();
        for (SearchKey key : keyList) {
            historyList.add(key.getKeyword());
        }
        adapter.notifyDataSetChanged();
        if (historyList.size() == 0) {
            searchHisIvDel.setVisibility(View.GONE);
            presenter.requestSearchIndex();
        } else {
            searchHisIvDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Handled the same way as an empty or failed keyword load: fall back to the search index
        // and hide delete.
        presenter.requestSearchIndex();
        searchHisIvDel.setVisibility(View.GONE);

    }

    @Override
    public void getSquareSearchError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showSearchError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showSearchKeysError(String msg) {
        ToastUtils.showToast(msg);
        // Same fallback as an empty keyword list, so the tag area can still be filled from the
        // search index.
        presenter.requestSearchIndex();
        searchHisIvDel.setVisibility(View.GONE);
    }

    @Override
    public void showSquareSearch(SearchIndex searchIndex) {
        // Only a non-null index with a non-null history list replaces historyList; otherwise the
        // current tags stay.
        if (searchIndex != null && searchIndex.getHistory() != null) {
            historyList.clear();
            historyList.addAll(searchIndex.getHistory());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }
}
