/*
 * Stand-in for the calling SDK's audio engine set-up (com.huawei.rcs.hme, a vendor library that
 * can't be had). Calls use the device's audio through AudioManager.
 */
package com.huawei.rcs.hme;

import android.content.Context;

public final class HmeAudio {
    private static Context context;

    private HmeAudio() {
    }

    public static int setup(Context ctx) {
        context = ctx.getApplicationContext();
        return 0;
    }
}
