/*
 * Stand-in for the calling SDK's platform hook (com.huawei.usp, a vendor library that can't be
 * had), implemented by com.huawei.uspos.android.UspOsAndroid.
 */
package com.huawei.usp;

public interface UspSysInterface {
    String getLibPath();

    void loadThirdLibrary();

    int sendMessage(int eventId, Object object);
}
