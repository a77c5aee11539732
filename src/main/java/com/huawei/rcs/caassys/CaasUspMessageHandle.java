/*
 * Acts as a UspBundle.GetRunner that copies uint, string and byte-array items into the wrapped
 * CaasMessage with their item key and index. Bundle and handle items are dropped and reported as
 * 0.
 */
package com.huawei.rcs.caassys;

import com.huawei.usp.UspBundle;

public class CaasUspMessageHandle implements UspBundle.GetRunner {
  /**
   * No callback reads userData; all writes go to this message.
   */
  private CaasMessage message = null;

  public CaasUspMessageHandle(CaasMessage m) {
    message = m;
  }

  @Override
  public int doBundle(Object userData, int itemKey, int index, UspBundle value) {
    return 0;
  }

  @Override
  public int doByteArray(Object userData, int itemKey, int index, byte[] value) {
    return this.message.addByteArray(itemKey, index, value);
  }

  @Override
  public int doHandle(Object userData, int itemKey, int index, long value) {
    return 0;
  }

  @Override
  public int doString(Object userData, int itemKey, int index, String value) {
    return this.message.addString(itemKey, index, value);
  }

  @Override
  public int doUint(Object userData, int itemKey, int index, int value) {
    return this.message.addUint(itemKey, index, value);
  }
}
