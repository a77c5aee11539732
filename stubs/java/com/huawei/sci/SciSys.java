/*
 * Stand-in for the calling SDK's native system layer (com.huawei.sci, a vendor library that can't
 * be had): the SDK's log folders and the network state it is told about.
 */
package com.huawei.sci;

import android.content.Context;
import android.os.Environment;

import com.huawei.rcs.RCSApplication;

import java.io.File;

public final class SciSys {
    private static int netType;
    private static String netIp;
    private static String netSsid;
    private static String netApn;
    private static boolean netConnected;

    private SciSys() {
    }

    /**
     * The working log folder inside the app's files, ending with a separator.
     */
    public static String getLogPathInWorkPath() {
        Context context = RCSApplication.getInstance();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return base.getAbsolutePath() + File.separator + "log" + File.separator;
    }

    /**
     * The log folder on external storage, ending with a separator.
     */
    public static String getLogPathInSDCard() {
        Context context = RCSApplication.getInstance();
        String name = context != null ? context.getPackageName() : "rcs";
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name
                + File.separator + "log" + File.separator;
    }

    /**
     * External storage is used when it is mounted, otherwise the working folder.
     */
    public static String getCurLogPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getLogPathInSDCard();
        }
        return getLogPathInWorkPath();
    }

    public static String getCurLogQoePath() {
        return getCurLogPath() + "qoe" + File.separator;
    }

    public static String getLogQoePathInWorkPath() {
        return getLogPathInWorkPath() + "qoe" + File.separator;
    }

    /**
     * @param type 1 Wi-Fi or ethernet, 5 mobile, 8 2G mobile, 20 LTE
     */
    public static int notifyNetConnect(int type, String ip, String ssid, String apn) {
        netType = type;
        netIp = ip;
        netSsid = ssid;
        netApn = apn;
        netConnected = true;
        SciLog.logNty("SciSys", "net connect type " + type + " ip " + ip);
        return 0;
    }

    public static int notifyNetDisconnect() {
        netConnected = false;
        netIp = null;
        SciLog.logNty("SciSys", "net disconnect");
        return 0;
    }
}
