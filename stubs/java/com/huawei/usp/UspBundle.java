/*
 * Stand-in for the calling SDK's message bundle (com.huawei.usp, a vendor library that can't be
 * had). Only the visitor interface is used.
 */
package com.huawei.usp;

public class UspBundle {
    /**
     * Visits the items of a bundle, one call per item by its type.
     */
    public interface GetRunner {
        int doBundle(Object userData, int itemKey, int index, UspBundle value);

        int doByteArray(Object userData, int itemKey, int index, byte[] value);

        int doHandle(Object userData, int itemKey, int index, long value);

        int doString(Object userData, int itemKey, int index, String value);

        int doUint(Object userData, int itemKey, int index, int value);
    }
}
