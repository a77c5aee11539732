/*
 * Copies a CaasMessage's items into a new UspMessage through MessageWriter, sends it, and returns
 * true whatever send() returns.
 */
package com.huawei.rcs.caassys;

import com.huawei.usp.UspMessage;

public class CaasMessageHandle {
  public static boolean sendMessage(CaasMessage message, int instanceId, int resId, int role, int otherId) {
    UspMessage usp = new UspMessage(instanceId, resId, role, otherId, message.getMsgType());
    message.loopGetter(new MessageWriter(usp));
    usp.send();
    return true;
  }
}
