/*
 * Looks up results for a keyword through SquareUserRepository.getSearchTime and passes the
 * SearchTime list to the view. On failure the error is logged through ErrorLogger and the view
 * gets only the message. The class implements SearchKeywordPresenter but reports to a
 * SearchTimeView, and start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.entity.SearchTime;
import com.pelsaza.aisharecloud.data.square.SquareUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class SearchTimePresenterImpl implements SearchContract.SearchKeywordPresenter {

    private SearchContract.SearchTimeView view;
    private SquareUserRepository squareUserRepository;

    public SearchTimePresenterImpl(SearchContract.SearchTimeView view, SquareUserRepository squareUserRepository) {
        this.view = view;
        this.squareUserRepository = squareUserRepository;
    }


    @Override
    public void searchKeyword(String keyword) {
        // The keyword is forwarded as given; empty or null keywords are not filtered here.
        squareUserRepository.getSearchTime(keyword, new Callback<List<SearchTime>>() {
            @Override
            public void onSuccess(List<SearchTime> result) {
                view.showSearchTimes(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.showSearchTimeError(msg);
            }
        });

    }


    @Override
    public void start() {

    }
}
