/*
 * Stand-in for the calling SDK's native system core (com.huawei.usp, a vendor library that can't
 * be had): the instance id, native library loading, module objects and the delivery of incoming
 * messages to the module callbacks.
 */
package com.huawei.usp;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UspSys {
    private static final String TAG = "UspSys";
    /**
     * The stand-in runs one stack instance.
     */
    private static final int INITIAL_INSTANCE_ID = 1;

    private static final Map<Integer, UspSysCb> callbacks = new HashMap<Integer, UspSysCb>();
    private static final Set<Integer> objects = new HashSet<Integer>();
    private static int nextObjectId = 1;

    private UspSys() {
    }

    public static int getInitialInstanceId() {
        return INITIAL_INSTANCE_ID;
    }

    /**
     * Returns false when the library is not on the device.
     */
    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary " + name + ": " + e.getMessage());
            return false;
        }
    }

    static synchronized int setCallback(int moduleId, UspSysCb callback) {
        callbacks.put(moduleId, callback);
        return 0;
    }

    static synchronized int objAlloc(int instanceId, int moduleId) {
        int id = nextObjectId++;
        objects.add(id);
        return id;
    }

    static synchronized int objFree(int objectId) {
        return objects.remove(objectId) ? 0 : 1;
    }

    /**
     * Hands an incoming message to the callback of its module. Returns 1 when no module took it.
     */
    public static int deliver(UspMessage msg) {
        UspSysCb callback;
        synchronized (UspSys.class) {
            callback = callbacks.get(msg.getResId());
        }
        if (callback == null) {
            return 1;
        }
        return callback.onRecvMsg(msg);
    }
}
