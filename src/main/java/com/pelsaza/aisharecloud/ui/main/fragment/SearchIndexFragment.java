/*
 * Hosts a search box above a frame that holds one of three child fragments: the history list, a
 * result view updated on every text change, or full results after a search is submitted. Each
 * child is created on first use and reused after that. A non-empty text change shows the trimmed
 * text in the second view. The search key or a tapped history tag runs searchKeyword, which shows
 * full results and asks the presenter to save the keyword. searchKeyword shows the back icon and
 * hides cancel, and showHistory does the reverse.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.presenter.SearchKeyPresenterImpl;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.SearchKey;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class SearchIndexFragment extends BaseFragment implements SearchContract.SearchKeyView, OnFragmentInteractionListener {

    @BindView(R.id.search_index_tv_cancel)
    TextView searchIndexTvCancel;
    @BindView(R.id.search_index_fl)
    FrameLayout searchIndexFl;
    @BindView(R.id.search_index_et_search)
    EditText searchIndexEtSearch;
    @BindView(R.id.search_index_iv_back)
    ImageView searchIndexIvBack;

    private BaseFragment currentFragment;
    /**
     * The three children are created by their show methods on first use and then kept, so later
     * switches reuse the same instance.
     */
    private SearchHistoryFragment historyFragment;
    private SearchResFragment resultFragment;
    private SearchTimeFragment timeFragment;
    private SearchContract.SearchKeyPresenter presenter;


    public static SearchIndexFragment newInstance() {
        Bundle args = new Bundle();
        SearchIndexFragment fragment = new SearchIndexFragment();
        fragment.setPresenter(new SearchKeyPresenterImpl(fragment, RepositoryFactory.getSquareUserRepository()));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search_index;
    }

    //    隐藏键盘
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initParam() {
        searchIndexEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Submits only for the search action with non-empty text; returning false still
                // lets the editor run its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !searchIndexEtSearch.getText().toString().isEmpty()) {
                    searchKeyword(searchIndexEtSearch.getText().toString().trim());
                    hideKeyboard();
                }
                return false;
            }
        });
        // Starts on the history list.
        showHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        String type = bundle.getString("type");
        switch (type) {
            case "hisTag":
                // value holds the tapped tag text set by SearchHistoryFragment.
                searchKeyword(bundle.getString("value"));
                break;
        }
    }

    @OnClick({R.id.search_index_iv_back, R.id.search_index_tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_index_iv_back:
                showHistory();
                break;
            case R.id.search_index_tv_cancel:
                activity.onBackPressed();
                break;
        }
    }

    //    搜索结果列表
    void searchKeyword(String keyword) {
        // The first search builds the results fragment with the keyword; later ones reuse it and
        // pass the new keyword through refresh.
        if (resultFragment == null) {
            resultFragment = SearchResFragment.newInstance(keyword);
        } else {
            resultFragment.refresh(keyword);
        }
        replaceChildFragment(R.id.search_index_fl, resultFragment, false, null);
        searchIndexIvBack.setVisibility(View.VISIBLE);
        searchIndexTvCancel.setVisibility(View.GONE);
        currentFragment = resultFragment;
//        请求接口入库
        SearchKey key = new SearchKey();
        key.setKeyword(keyword);
        presenter.saveSearchKey(key);
    }

    /**
     * Unlike searchKeyword, this leaves the back and cancel visibility as they are and does not
     * save the keyword.
     */
    void showTimeSearch(String keyword) {
        if (timeFragment == null) {
            timeFragment = SearchTimeFragment.newInstance();
        }
        replaceChildFragment(R.id.search_index_fl, timeFragment, false, null);
        currentFragment = timeFragment;
        // refresh runs on every call, including the first, because newInstance takes no keyword.
        timeFragment.refresh(keyword);
    }


    @OnTextChanged(value = R.id.search_index_et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable editable) {
        // Runs on every edit, including text set by code; emptying the box keeps whichever child
        // is showing.
        if (!editable.toString().isEmpty()) {
            showTimeSearch(editable.toString().trim());
        }
    }

    //    显示历史记录
    void showHistory() {
        if (historyFragment == null) {
            historyFragment = SearchHistoryFragment.newInstance(this);
        }
        replaceChildFragment(R.id.search_index_fl, historyFragment, false, null);
        searchIndexIvBack.setVisibility(View.GONE);
        searchIndexTvCancel.setVisibility(View.VISIBLE);
        currentFragment = historyFragment;
    }


    @Override
    public void onDestroy() {
        // The keyboard is hidden before the base class teardown runs.
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void insertSuccess() {

    }

    @Override
    public void insertError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void setPresenter(@NonNull SearchContract.SearchKeyPresenter presenter) {
        this.presenter = presenter;
    }
}
