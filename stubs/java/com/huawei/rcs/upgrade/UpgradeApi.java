/*
 * Stand-in for the calling SDK's upgrade module (com.huawei.rcs.upgrade, a vendor library that
 * can't be had). Upgrades are offered by the SDK's server, which is absent, so init only keeps
 * the context.
 */
package com.huawei.rcs.upgrade;

import android.content.Context;

public final class UpgradeApi {
    private static Context context;

    private UpgradeApi() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
