/*
 * Saves a search key locally through SquareUserRepository.insertLocalSearchKey and reports the
 * outcome to the view. On success the view gets no payload. On failure ErrorLogger logs the error
 * first and the view gets only the message. start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.Nullable;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.entity.SearchKey;
import com.pelsaza.aisharecloud.data.square.SquareUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class SearchKeyPresenterImpl implements SearchContract.SearchKeyPresenter {

    private SearchContract.SearchKeyView view;
    private SquareUserRepository squareUserRepository;

    public SearchKeyPresenterImpl(SearchContract.SearchKeyView view, SquareUserRepository squareUserRepository) {
        this.view = view;
        this.squareUserRepository = squareUserRepository;
    }


    @Override
    public void saveSearchKey(@Nullable SearchKey key) {
        // No null check is made here, so a null key reaches insertLocalSearchKey unchanged; the
        // String result on success is ignored.
        squareUserRepository.insertLocalSearchKey(key, new Callback<String>() {
            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.insertError(msg);
            }

            @Override
            public void onSuccess(String result) {
                view.insertSuccess();
            }
        });
    }


    @Override
    public void start() {

    }
}
