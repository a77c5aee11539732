/*
 * Stand-in for the calling SDK's NAT-detection module (com.huawei.usp, a vendor library that
 * can't be had): its callback and its objects.
 */
package com.huawei.usp;

public final class UspStun {
    /**
     * Module id of STUN messages.
     */
    static final int MODULE_ID = 7;

    private UspStun() {
    }

    public static int setCallback(UspSysCb callback) {
        return UspSys.setCallback(MODULE_ID, callback);
    }

    public static int objAlloc(int instanceId, int type) {
        return UspSys.objAlloc(instanceId, MODULE_ID);
    }

    public static int objFree(int objectId) {
        return UspSys.objFree(objectId);
    }
}
