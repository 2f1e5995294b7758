/*
 * Drives the search screen with three independent repository calls: fetching the search index,
 * reading the locally stored search keys, and deleting all local keys. Each call reports through
 * its own Callback to a matching pair of view methods. Every failure is logged with ErrorLogger
 * before only its message goes to the view. The presenter keeps no state between calls, so nothing
 * here orders these requests, and start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.square.SquareUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {

    private SearchContract.SearchView view;
    private SquareUserRepository squareUserRepository;

    public SearchPresenterImpl(SearchContract.SearchView view, SquareUserRepository squareUserRepository) {
        this.view = view;
        this.squareUserRepository = squareUserRepository;
    }


    @Override
    public void requestSearchIndex() {
        // Same repository call and view method names as
        // SquareSearchPresenterImpl.requestSquareSearchIndex.
        squareUserRepository.getSearchKey(new Callback<SearchIndex>() {
            @Override
            public void onSuccess(SearchIndex result) {
                view.showSquareSearch(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getSquareSearchError(msg);
            }
        });
    }

    @Override
    public void requestSearchKeys() {
        // The List of SearchKey goes to showSearchKeys as received; an empty list is not treated
        // differently here.
        squareUserRepository.getLocalSearchKey(new Callback<List<SearchKey>>() {
            @Override
            public void onSuccess(List<SearchKey> result) {
                view.showSearchKeys(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.showSearchKeysError(msg);
            }

        });
    }

    @Override
    public void clearSearchKeys() {
        // On success the view only gets hideLoading(): it is not handed an empty list, and the
        // presenter does not reload the key list.
        squareUserRepository.delAllLocalSearchKey(new Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.showSearchError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoading();
            }

        });
    }


    @Override
    public void start() {

    }
}
