/*
 * Stand-in for the calling SDK's log API (com.huawei.rcs.log, a vendor library that can't be
 * had). It writes to the Android log.
 */
package com.huawei.rcs.log;

import android.util.Log;

public final class LogApi {
    private LogApi() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * msg is a String.format pattern for args.
     */
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, String.format(msg, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
