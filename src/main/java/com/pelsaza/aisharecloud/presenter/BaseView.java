/*
 * Generic view contract that receives its presenter through setPresenter.
 */
package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.NonNull;

public interface BaseView<T> {

    void setPresenter(@NonNull T presenter);

}
