/*
 * Adapter that CaasMessage.loopGetter writes into; it forwards each item with its key and index to
 * the wrapped UspMessage and returns that call's status.
 */
package com.huawei.rcs.caassys;

import com.huawei.usp.UspMessage;

public class MessageWriter {
  private UspMessage message = null;

  public MessageWriter(UspMessage m) {
    message = m;
  }

  public int addUint(int itemKey, int index, int value) {
    return message.addUint(itemKey, index, value);
  }

  public int addString(int itemKey, int index, String value) {
    return message.addString(itemKey, index, value);
  }

  public int addByteArray(int itemKey, int index, byte[] value) {
    return message.addByteArray(itemKey, index, value);
  }
}
