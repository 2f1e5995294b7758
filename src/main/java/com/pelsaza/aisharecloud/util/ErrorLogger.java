package com.pelsaza.aisharecloud.util;

import android.util.Log;

/**
 * Logs the failure of a call; the cause, code and message may each be null.
 */
public class ErrorLogger {

    public static void log(Throwable throwable, String code, String msg) {
        Log.e("ErrorLogger", "code: " + code + ", msg: " + msg, throwable);
    }
}
