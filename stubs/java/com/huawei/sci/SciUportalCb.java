/*
 * Stand-in for the calling SDK's portal event hook (com.huawei.sci, a vendor library that can't
 * be had).
 */
package com.huawei.sci;

public final class SciUportalCb {
    public interface Callback {
        int sciNotifyProvisionResult(int opType, long statCode);

        int sciServerConnected(String alias);

        int sciServerConnecting(long statCode);

        int sciServerDisconnected(long statCode);

        int sciServerTempUnavailable(long statCode);
    }

    static Callback callback;

    private SciUportalCb() {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }
}
