/*
 * Stand-in for the calling SDK's native-message dispatcher (com.huawei.uspos.android, a vendor
 * library that can't be had). UspOsAndroid posts stack events here on the main thread.
 */
package com.huawei.uspos.android;

import android.util.Log;

import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSys;

final class JniMsgHandler {
    private JniMsgHandler() {
    }

    /**
     * A UspMessage goes to the callback of its module; other events are only logged.
     */
    static void handleMessage(int eventId, Object obj) {
        if (obj instanceof UspMessage) {
            UspSys.deliver((UspMessage) obj);
        } else {
            Log.d("JniMsgHandler", "event " + eventId + " " + obj);
        }
    }
}
