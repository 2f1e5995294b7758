package com.pelsaza.aisharecloud.data.circle;

import androidx.annotation.NonNull;

import com.pelsaza.aisharecloud.data.entity.CircleLabel;
import com.pelsaza.aisharecloud.data.entity.SquareHome;

import java.util.List;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

/**
 * Contract for circle data; results arrive only through the callback, never as return values.
 */
public interface CircleDataSource {

    /**
     * 获取圈子列表
     *
     * @param type     圈子类型
     * @param page     页码
     * @param pageSize 当前页码大小
     * @param callback 网络请求回调
     */
    void getCircleArticle(@NonNull String type, @NonNull int page, @NonNull int pageSize, @NonNull HttpCallbacks.Callback<SquareHome>
            callback);

    /**
     * 获取圈子标签、列表
     *
     * @param callback 网络请求回调
     */
    void getCircleLabel(@NonNull HttpCallbacks.Callback<List<CircleLabel>> callback);
}
