package com.pelsaza.aisharecloud.data.circle;

import androidx.annotation.g0;

import com.pelsaza.aisharecloud.data.ClearAll;
import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

/**
 * Thin facade that forwards every call to the remote source; init must run before any request.
 */
public class CircleRepository implements CircleDataSource, ClearAll {

    private static CircleRepository instance;
    private CircleLocalDataSource circleLocalDataSource;
    private CircleRemoteDataSource circleRemoteDataSource;

    /**
     * Lazily created singleton; creating it does not wire data sources.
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

    /**
     * Does nothing; there is no cached circle data to drop.
     */
    @Override
    public void clearAll() {

    }

    @Override
    public void getCircleArticle(@g0 String type, @g0 int page, @g0 int pageSize, @g0 final HttpCallbacks.Callback<SquareHome> callback) {
        // Throws NullPointerException if init has not supplied the remote source yet.
        circleRemoteDataSource.getCircleArticle(type, page, pageSize, callback);
    }

    @Override
    public void getCircleLabel(@g0 HttpCallbacks.Callback<List<CircleLabel>> callback) {
        circleRemoteDataSource.getCircleLabel(callback);
    }

    /**
     * Replaces both sources; RepositoryFactory calls this while it is being built.
     */
    public void init(@g0 CircleLocalDataSource circleLocalDataSource, @g0 CircleRemoteDataSource circleRemoteDataSource) {
        this.circleLocalDataSource = circleLocalDataSource;
        this.circleRemoteDataSource = circleRemoteDataSource;
    }
}
