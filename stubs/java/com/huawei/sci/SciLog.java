/*
 * Stand-in for the calling SDK's native log bridge (com.huawei.sci, a vendor library that can't
 * be had). It writes to the Android log.
 */
package com.huawei.sci;

import android.util.Log;

public final class SciLog {
    private SciLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A notification the SDK reports to the app.
     */
    public static void logNty(String tag, String msg) {
        Log.i(tag, "[NTY] " + msg);
    }

    /**
     * A call into the SDK's API.
     */
    public static void logApi(String tag, String method) {
        Log.i(tag, "[API] " + method);
    }
}
