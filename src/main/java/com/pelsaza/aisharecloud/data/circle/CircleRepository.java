/*
 * Shared entry point for circle data that forwards both queries straight to its remote source. The
 * sources arrive through init, which RepositoryFactory calls once the singleton exists. Until then
 * the query methods dereference a null field and throw.
 */
package com.pelsaza.aisharecloud.data.circle;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.ClearAll;
import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

public class CircleRepository implements CircleDataSource, ClearAll {

    private static CircleRepository instance;
    private CircleLocalDataSource circleLocalDataSource;
    private CircleRemoteDataSource circleRemoteDataSource;

    /**
     * Lazily creates the one shared repository under a class lock. The second null check stops two
     * racing threads from both constructing it.
     */
    public static CircleRepository getInstance() {
        if (instance == null) {
            synchronized (CircleRepository.class) {
                if (instance == null) {
                    instance = new CircleRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAll() {

    }

    @Override
    public void getCircleArticle(@NonNull String type, @NonNull int page, @NonNull int pageSize, @NonNull final HttpCallbacks.Callback<SquareHome> callback) {
        circleRemoteDataSource.getCircleArticle(type, page, pageSize, callback);
    }

    @Override
    public void getCircleLabel(@NonNull HttpCallbacks.Callback<List<CircleLabel>> callback) {
        circleRemoteDataSource.getCircleLabel(callback);
    }

    /**
     * Calling init again replaces both sources, which is what happens when a second
     * RepositoryFactory is constructed.
     */
    public void init(@NonNull CircleLocalDataSource circleLocalDataSource, @NonNull CircleRemoteDataSource circleRemoteDataSource) {
        this.circleLocalDataSource = circleLocalDataSource;
        this.circleRemoteDataSource = circleRemoteDataSource;
    }
}
