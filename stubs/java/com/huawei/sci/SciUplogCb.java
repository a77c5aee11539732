/*
 * Stand-in for the calling SDK's log-upload event hook (com.huawei.sci, a vendor library that
 * can't be had). SciUplog reports upload results through it.
 */
package com.huawei.sci;

public final class SciUplogCb {
    public interface Callback {
        void uploadResult(int result);

        void uploadRequest(String logUrl);

        void uploadLog(String extraPath);

        void logFileFull(String filePath);
    }

    static Callback callback;

    private SciUplogCb() {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }
}
