/*
 * Requests the list of circle labels from the circle repository and hands it unchanged to the
 * view. A failure is logged through ErrorLogger, and only its message reaches the view.
 */
package com.pelsaza.aisharecloud.presenter;

import com.pelsaza.aisharecloud.contract.CircleContract;
import com.pelsaza.aisharecloud.data.circle.CircleRepository;
import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.util.ErrorLogger;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class CircleLabelPresenter implements CircleContract.CircleLabelPresenter {

    private CircleContract.CircleLabelView view;

    private CircleRepository repository;

    public CircleLabelPresenter(CircleContract.CircleLabelView view,CircleRepository repository){
        this.view = view;
        this.repository = repository;
    }

    /**
     * The presenter keeps no copy of the labels. Each call goes to the repository again, and every
     * answer is passed straight to showCircleLabels.
     */
    @Override public void requestCircleLabels() {
        repository.getCircleLabel(new HttpCallbacks.Callback<List<CircleLabel>>() {
            @Override
            public void onSuccess(List<CircleLabel> labels) {
                view.showCircleLabels(labels);
            }

            @Override
            public void onError(Throwable e, String errorCode, String msg) {
                ErrorLogger.log(e,errorCode,msg);
                view.showCircleLabelsError(msg);
            }
        });
    }

    @Override
    public void start() {

    }
}
