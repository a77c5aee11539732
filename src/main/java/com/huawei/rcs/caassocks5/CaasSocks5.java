/*
 * Thin entry points over the native SOCKS5 module that log each call and collapse its status to 0
 * on success or 1 for any nonzero code.
 */
package com.huawei.rcs.caassocks5;

import com.huawei.sci.SciLog;
import com.huawei.usp.UspSocks5;

/**
 * SOCKS5
 */
public class CaasSocks5 {
  public static int destroy() {
    SciLog.logApi("CaasSocks5", "destroy");
    return UspSocks5.deactivate() == 0 ? 0 : 1;
  }

  public static int init() {
    SciLog.logApi("CaasSocks5", "initial");
    return UspSocks5.initial() == 0 ? 0 : 1;
  }

  public static int test(String ip, String passwd, String remoteIp, int auth) {
    SciLog.logApi("CaasSocks5", "test");
    return UspSocks5.test(ip, passwd, remoteIp, auth) == 0 ? 0
            : 1;
  }
}
