/*
 * Value key for CaasMessage items, made of a type tag, an item id and an index; two keys are equal
 * only when all three fields match and the other object is exactly a MessageKey.
 */
package com.huawei.rcs.caassys;

import java.io.Serializable;

class MessageKey implements Serializable {
  private int type;

  private int id;

  private int index;

  public MessageKey(int type, int id, int index) {
    this.type = type;
    this.id = id;
    this.index = index;
  }

  public final int getType() {
    return type;
  }

  public final int getId() {
    return id;
  }

  public final int getIndex() {
    return index;
  }

  @Override
  public boolean equals(Object obj) {
    boolean res = false;
    if (obj != null && obj.getClass().equals(MessageKey.class)) {
      MessageKey tmp = (MessageKey) obj;
      if (tmp.type == type && tmp.id == id && tmp.index == index) {
        res = true;
      }
    }
    return res;
  }

  @Override
  public int hashCode() {
    // Depends only on the three fields, so equal keys always hash alike; Java uses the low five
    // bits of each shift distance.
    return type << (id + 24) << (index + 16);
  }

  @Override
  public String toString() {
    return "UspKey@" + type + "-" + id + "-" + index;
  }
}
