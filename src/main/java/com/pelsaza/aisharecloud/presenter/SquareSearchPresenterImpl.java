/*
 * Serves the square article search. One call fetches the search index, and another fetches a page
 * of articles matching a keyword from SquareUserRepository. Both report results to the
 * SquareArticleView. On failure each logs through ErrorLogger and passes only the message on.
 * Fields are set once at construction, and start() does nothing.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.SearchContract;
import com.pelsaza.aisharecloud.data.entity.SearchIndex;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.data.square.SquareUserRepository;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks.Callback;

public class SquareSearchPresenterImpl implements SearchContract.SquareArticlePresenter {

    private SearchContract.SquareArticleView view;
    private SquareUserRepository squareUserRepository;

    public SquareSearchPresenterImpl(SearchContract.SquareArticleView view, SquareUserRepository squareUserRepository) {
        this.view = view;
        this.squareUserRepository = squareUserRepository;
    }


    @Override
    public void requestSquareSearchIndex() {
        // Mirrors SearchPresenterImpl.requestSearchIndex: it uses the same repository call and the
        // same view method names.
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
    public void requestSquareArticle(int page, String keyword) {
        // Asks for 10 articles per page. page and keyword go through unchanged, so an out-of-range
        // page or an empty keyword is left to the repository.
        squareUserRepository.getSquareArticle(page, 10, keyword, new Callback<SquareHome>() {
            @Override
            public void onSuccess(SquareHome result) {
                view.showSquareArticle(result);
            }

            @Override
            public void onError(Throwable e, String code, String msg) {
                ErrorLogger.log(e, code, msg);
                view.getSquareArticleError(msg);
            }
        });
    }


    @Override
    public void start() {

    }
}
