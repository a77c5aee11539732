/*
 * Stand-in for the calling SDK's video engine set-up (com.huawei.rcs.hme, a vendor library that
 * can't be had). Video views come from CallApi.
 */
package com.huawei.rcs.hme;

import android.content.Context;

public final class HmeVideo {
    private static Context context;

    private HmeVideo() {
    }

    public static int setup(Context ctx) {
        context = ctx.getApplicationContext();
        return 0;
    }
}
