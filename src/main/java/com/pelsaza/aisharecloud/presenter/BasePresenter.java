/*
 * Common presenter contract; start is its single lifecycle hook.
 */
package com.pelsaza.aisharecloud.presenter;

public interface BasePresenter {

    void start();

}
