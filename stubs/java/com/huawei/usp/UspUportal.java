/*
 * Stand-in for the calling SDK's portal module (com.huawei.usp, a vendor library that can't be
 * had): its callback and its objects.
 */
package com.huawei.usp;

public final class UspUportal {
    /**
     * Module id of portal messages.
     */
    static final int MODULE_ID = 71;

    private static boolean initialized;

    private UspUportal() {
    }

    public static int initial() {
        initialized = true;
        return 0;
    }

    public static int setCallback(UspSysCb callback) {
        return UspSys.setCallback(MODULE_ID, callback);
    }

    /**
     * Returns 0 (no object) before initial().
     */
    public static int objAlloc(int instanceId, int type) {
        if (!initialized) {
            return 0;
        }
        return UspSys.objAlloc(instanceId, MODULE_ID);
    }

    public static int objFree(int objectId) {
        return UspSys.objFree(objectId);
    }
}
