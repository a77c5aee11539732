/*
 * Reports whether a package is installed by asking the package manager for its info and treating
 * "not found" as false.
 */
package com.belladex.puzzlestar.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 检查某个包名的应用是否已安装。
 */
public final class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        // Null or empty names short-circuit to false without touching the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 requests only basic info, which is enough to prove the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same result as isInstalled, under a second name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }
}
