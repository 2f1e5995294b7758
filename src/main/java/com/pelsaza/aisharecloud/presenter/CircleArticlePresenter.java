/*
 * Fetches one page of circle articles for a category from the circle repository. It shows the
 * returned SquareHome, or logs the error and passes its message to the view.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.CircleContract;
import com.pelsaza.aisharecloud.data.circle.CircleRepository;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class CircleArticlePresenter implements CircleContract.CircleArticlePresenter {

    private CircleContract.CircleArticleView view;

    private CircleRepository repository;

    public CircleArticlePresenter(CircleContract.CircleArticleView view,CircleRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override public void requestCircleArticle(String category, int page) {
        // Page size is fixed at 10, so the caller chooses only category and page. For example,
        // requestCircleArticle("x", 3) asks the repository for page 3 with 10 items per page.
        repository.getCircleArticle(category, page, 10, new HttpCallbacks.Callback<SquareHome>() {
            @Override
            public void onSuccess(SquareHome home) {
                view.showCircleArticle(home);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.getCircleArticleError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
