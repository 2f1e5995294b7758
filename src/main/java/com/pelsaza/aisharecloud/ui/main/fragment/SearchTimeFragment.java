/*
 * Lists search entries for a keyword: refresh hands the keyword to the presenter, which answers
 * with showSearchTimes or showSearchTimeError. The searchTimes list is owned here and shared with
 * the adapter made in initParam, so each answer replaces its contents in place instead of swapping
 * the list. Nothing is requested on start; the list stays empty until refresh is called.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.SearchTimePresenterImpl;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.ui.main.adapter.SearchTimeAdapter;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;

public class SearchTimeFragment extends BaseFragment implements SearchContract.SearchTimeView {

    @BindView(R.id.search_time_rv)
    RecyclerView searchTimeRv;
    private SearchTimeAdapter adapter;
    /**
     * Cleared and refilled by showSearchTimes, never replaced, because the adapter holds this same
     * list.
     */
    private List<SearchTime> searchTimes = new ArrayList<>();
    private SearchContract.SearchKeywordPresenter presenter;

    public static SearchTimeFragment newInstance() {

        Bundle args = new Bundle();
        SearchTimeFragment fragment = new SearchTimeFragment();
        // Setting the presenter here lets refresh reach it even before the views exist.
        fragment.setPresenter(new SearchTimePresenterImpl(fragment, RepositoryFactory.getSquareUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchKeywordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search_time;
    }

    @Override
    public void showSearchTimes(List<SearchTime> searchTimes) {
        this.searchTimes.clear();
        this.searchTimes.addAll(searchTimes);
        // Results may arrive before initParam made the adapter; it then shows this same list.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchTimeError(String error) {
        // Only a toast is shown; the list keeps its earlier entries.
        ToastUtils.showToast(error);
    }

    @Override
    public void initParam() {
        adapter = new SearchTimeAdapter(activity, R.layout.item_search_time, searchTimes);
        searchTimeRv.setLayoutManager(new LinearLayoutManager(activity));
        searchTimeRv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Does nothing while no presenter is set; otherwise the keyword goes straight to the presenter
     * and the results arrive in showSearchTimes.
     */
    public void refresh(String keyword) {
        if (presenter != null) {
            presenter.searchKeyword(keyword);
        }
    }

}
