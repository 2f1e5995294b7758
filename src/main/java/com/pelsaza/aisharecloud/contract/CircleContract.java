/*
 * MVP contracts for the circle screens: one pair loads the label list, and the other loads
 * articles for a label id and page. Each view has one success and one error callback.
 */
package com.pelsaza.aisharecloud.contract;

import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.data.entity.SquareHome;
import com.pelsaza.aisharecloud.presenter.BasePresenter;
import com.pelsaza.aisharecloud.presenter.BaseView;

import java.util.List;

public interface CircleContract {
    interface CircleArticleView extends BaseView<CircleArticlePresenter> {
        void showCircleArticle(SquareHome square);
        void getCircleArticleError(String msg);
    }

    interface CircleArticlePresenter extends BasePresenter {
        /**
         * labelId comes before page here, the reverse of requestSquareArticle.
         */
        void requestCircleArticle(String labelId, int page);
    }

    interface CircleLabelView extends BaseView<CircleLabelPresenter> {
        void showCircleLabels(List<CircleLabel> labels);
        void showCircleLabelsError(String msg);
    }

    interface CircleLabelPresenter extends BasePresenter {
        void requestCircleLabels();
    }
}
