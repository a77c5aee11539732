/*
 * Stand-in for the calling SDK's call history (com.huawei.rcs.call, a vendor library that can't
 * be had). The history lives as long as the process.
 */
package com.huawei.rcs.call;

import java.util.ArrayList;
import java.util.List;

public final class CallLogApi {
    /**
     * Oldest first.
     */
    private static final List<CallLog> logs = new ArrayList<CallLog>();

    private CallLogApi() {
    }

    /**
     * Entries newest first, skipping the first start ones and giving at most count of them; a
     * negative count gives all the rest.
     */
    public static synchronized List<CallLog> getCallLogList(int start, int count) {
        List<CallLog> result = new ArrayList<CallLog>();
        for (int i = logs.size() - 1 - Math.max(start, 0); i >= 0; i--) {
            if (count >= 0 && result.size() >= count) {
                break;
            }
            result.add(logs.get(i));
        }
        return result;
    }

    static synchronized void add(CallLog log) {
        logs.add(log);
    }
}
