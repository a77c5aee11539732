/*
 * Stand-in for the calling SDK's screen on/off watcher (com.huawei.rcs.utils, a vendor library
 * that can't be had).
 */
package com.huawei.rcs.utils;

public final class ScreenActionUtil {
    private ScreenActionUtil() {
    }

    /**
     * The stand-in starts no screen watch (nothing in the app asks for one), so there is nothing
     * to stop.
     */
    public static void stopChkScreenStatus() {
    }
}
