/*
 * Stand-in for the calling SDK's stack message (com.huawei.usp, a vendor library that can't be
 * had). A message names its module (resId), its object (otherId) and its message type, and
 * carries uint, string and byte-array items by key and index. The native modules that would take
 * a sent message are absent, so send() reports that nothing took it.
 */
package com.huawei.usp;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UspMessage {
    private final int instanceId;
    private final int resId;
    private final int role;
    private final int otherId;
    private final int msg;
    private final Map<String, Object> items = new HashMap<String, Object>();

    public UspMessage(int instanceId, int resId, int role, int otherId, int msg) {
        this.instanceId = instanceId;
        this.resId = resId;
        this.role = role;
        this.otherId = otherId;
        this.msg = msg;
    }

    private static String key(char type, int itemKey, int index) {
        return type + "/" + itemKey + "/" + index;
    }

    public int addUint(int itemKey, int value) {
        return addUint(itemKey, 0, value);
    }

    public int addUint(int itemKey, int index, int value) {
        items.put(key('u', itemKey, index), value);
        return 0;
    }

    public int addString(int itemKey, String value) {
        return addString(itemKey, 0, value);
    }

    public int addString(int itemKey, int index, String value) {
        items.put(key('s', itemKey, index), value);
        return 0;
    }

    public int addByteArray(int itemKey, int index, byte[] value) {
        items.put(key('b', itemKey, index), value);
        return 0;
    }

    public int getUint(int itemKey, int defaultValue) {
        Object value = items.get(key('u', itemKey, 0));
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(int itemKey) {
        return (String) items.get(key('s', itemKey, 0));
    }

    /**
     * The message type.
     */
    public int getMsg() {
        return msg;
    }

    /**
     * The module the message belongs to.
     */
    public int getResId() {
        return resId;
    }

    /**
     * The object that sent an incoming message.
     */
    public int getSrcResId() {
        return otherId;
    }

    /**
     * Returns 0 when a module took the message, 1 otherwise.
     */
    public int send() {
        Log.w("UspMessage", "no stack module " + resId + " for message " + msg + " (instance " + instanceId
                + ", role " + role + ", object " + otherId + ")");
        return 1;
    }
}
