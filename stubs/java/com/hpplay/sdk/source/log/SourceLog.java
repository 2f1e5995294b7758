/*
 * Stand-in for the screen-cast SDK's logger (com.hpplay.sdk.source.log.SourceLog, not served):
 * only the member the code calls, writing to Android's log.
 */
package com.hpplay.sdk.source.log;

import android.util.Log;

public class SourceLog {

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
