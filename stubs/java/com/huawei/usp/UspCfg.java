/*
 * Stand-in for the calling SDK's native config store (com.huawei.usp, a vendor library that can't
 * be had). Values are kept in memory per instance, config id, parameter and array index.
 */
package com.huawei.usp;

import java.util.HashMap;
import java.util.Map;

public class UspCfg {
    private static final Map<String, Object> values = new HashMap<String, Object>();
    private static final Map<String, Character> policies = new HashMap<String, Character>();

    private final int instanceId;
    private final int cfgId;

    public UspCfg(int instanceId, int cfgId) {
        this.instanceId = instanceId;
        this.cfgId = cfgId;
    }

    public int setString(int paramType, String value) {
        return setString(instanceId, cfgId, paramType, value);
    }

    public String getString(int paramType) {
        return getString(instanceId, cfgId, paramType);
    }

    public int getUint(int paramType) {
        return getUint(instanceId, cfgId, paramType);
    }

    private static String key(int instanceId, int cfgId, int index, int paramType) {
        return instanceId + "/" + cfgId + "/" + paramType + "/" + index;
    }

    private static synchronized int put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return 0;
    }

    private static synchronized Object get(String key) {
        return values.get(key);
    }

    public static String arrayGetString(int instanceId, int cfgId, int index, int paramType) {
        Object value = get(key(instanceId, cfgId, index, paramType));
        return value instanceof String ? (String) value : null;
    }

    /**
     * An unset value reads as 0.
     */
    public static int arrayGetUint(int instanceId, int cfgId, int index, int paramType) {
        Object value = get(key(instanceId, cfgId, index, paramType));
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static int arraySetString(int instanceId, int cfgId, int index, int paramType, String value) {
        return put(key(instanceId, cfgId, index, paramType), value);
    }

    public static int arraySetUint(int instanceId, int cfgId, int index, int paramType, int value) {
        return put(key(instanceId, cfgId, index, paramType), value);
    }

    public static String getString(int instanceId, int cfgId, int paramType) {
        return arrayGetString(instanceId, cfgId, 0, paramType);
    }

    public static int getUint(int instanceId, int cfgId, int paramType) {
        return arrayGetUint(instanceId, cfgId, 0, paramType);
    }

    public static int setString(int instanceId, int cfgId, int paramType, String value) {
        return arraySetString(instanceId, cfgId, 0, paramType, value);
    }

    public static int setUint(int instanceId, int cfgId, int paramType, int value) {
        return arraySetUint(instanceId, cfgId, 0, paramType, value);
    }

    public static int setPolicy(int instanceId, int cfgId, int paramType, char policy) {
        synchronized (UspCfg.class) {
            policies.put(key(instanceId, cfgId, 0, paramType), policy);
        }
        return 0;
    }
}
