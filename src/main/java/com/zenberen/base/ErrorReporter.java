/*
 * Passes the throwable's message to the callback's onError with a null code, then prints the stack
 * trace; callback must be non-null.
 */
package com.zenberen.base;

/**
 * 异常处理
 */

public abstract class ErrorReporter {

    protected void handleError(Throwable t,Callback callback){
        // 1、回调给调用者
        callback.onError(null, t.getMessage());
        // 2、默认统一处理
        t.printStackTrace();
    }
}
