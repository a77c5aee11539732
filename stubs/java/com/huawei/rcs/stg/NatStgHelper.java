/*
 * Stand-in for the calling SDK's NAT traversal extension (com.huawei.rcs.stg, a vendor library
 * that can't be had), loaded through SysApi.loadStg. The stand-in's calls stay on the device, so
 * there is no tunnel to open.
 */
package com.huawei.rcs.stg;

public class NatStgHelper {
    public NatStgHelper() {
    }
}
