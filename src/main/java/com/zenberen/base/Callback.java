/*
 * Receives a result: a start notice, a success value, or an error code and message.
 */
package com.zenberen.base;

public interface Callback<T>{
    void onStart();
    void onSuccess(T result);
    void onError(String errNo, String errorMsg);
}
