/*
 * Stores typed message items in memory so that loopGetter can later copy them into a native
 * UspMessage. Each item is keyed by a type tag (1 uint, 2 string, 3 byte array), an item key and
 * an index; the two-argument overloads use index 0. CaasUspMessageHandle fills an instance from
 * native data, and CaasMessageHandle sends one.
 */
package com.huawei.rcs.caassys;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CaasMessage implements Serializable {
  private int msgType = 0;

  /**
   * Because the tag is part of the key, addUint(5, x) and addString(5, s) are separate entries,
   * while a second addUint(5, y) replaces x.
   */
  private HashMap<MessageKey, Object> values = new HashMap<MessageKey, Object>();

  public CaasMessage(int msgType) {
    this.msgType = msgType;
  }

  public int addByteArray(int itemKey, int index, byte[] value) {
    values.put(new MessageKey(3, itemKey, index), value);
    return 0;
  }

  public int addByteArray(int itemKey, byte[] value) {
    return addByteArray(itemKey, 0, value);
  }

  public int addString(int itemKey, int index, String value) {
    values.put(new MessageKey(2, itemKey, index), value);
    return 0;
  }

  public int addString(int paramId, String paramStr) {
    return addString(paramId, 0, paramStr);
  }

  public int addUint(int itemKey, int index, int value) {
    values.put(new MessageKey(1, itemKey, index), value);
    return 0;
  }

  public int addUint(int itemKey, int value) {
    return addUint(itemKey, 0, value);
  }

  public byte[] getByteArray(int itemKey, int index) {
    // Returns null when no byte-array item exists for that key, including when the same key holds
    // another type.
    return (byte[]) values.get(new MessageKey(3, itemKey, index));
  }

  public byte[] getByteArray(int itemKey) {
    return getByteArray(itemKey, 0);
  }

  public int getMsgType() {
    return msgType;
  }

  public String getString(int itemKey, int index) {
    return (String) values.get(new MessageKey(2, itemKey, index));
  }

  public String getString(int paramId) {
    return getString(paramId, 0);
  }

  /**
   * The boxed lookup lets a missing item fall back to defaultValue instead of failing on unboxing.
   */
  public int getUint(int itemKey, int index, int defaultValue) {
    Integer i = (Integer) values.get(new MessageKey(1, itemKey, index));
    if (i != null) {
      return i.intValue();
    } else {
      return defaultValue;
    }
  }

  public int getUint(int itemKey, int defaultValue) {
    return getUint(itemKey, 0, defaultValue);
  }

  public int loopGetter(MessageWriter writer) {
    // HashMap order is unspecified, so items reach the writer in no fixed order.
    Iterator<Map.Entry<MessageKey, Object>> ite = values.entrySet().iterator();
    while (ite.hasNext()) {
      Map.Entry<MessageKey, Object> entry = ite.next();
      MessageKey tempKey = entry.getKey();
      switch (tempKey.getType()) {
        case 1:
          writer.addUint(tempKey.getId(), tempKey.getIndex(), (Integer) entry.getValue());
          break;
        case 2:
          writer.addString(tempKey.getId(), tempKey.getIndex(), (String) entry.getValue());
          break;
        case 3:
          writer.addByteArray(tempKey.getId(), tempKey.getIndex(), (byte[]) entry.getValue());
          break;
      }
    }
    return 0;
  }
}
