package com.pelsaza.aisharecloud.presenter;

import androidx.annotation.g0;

/**
 * Lets a screen receive the presenter that drives it. The argument is annotated as non-null.
 */
public interface BaseView<T> {

    void setPresenter(@g0 T presenter);

}
