/*
 * Wraps the native STUN module: init keeps a local broadcast manager and registers
 * StunResultCallback, stunAlloc creates a STUN object, stunCheck sends it a check request, and
 * stunFree releases it. Results arrive later through the callback, which broadcasts them, so init
 * must run first.
 */
package com.huawei.rcs.caasstun;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.sci.SciLog;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspStun;
import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysCb;

/**
 * NAT超时探测
 */
public class CaasStun {
  /**
   * NAT类型全锥型。
   */
  public static final int EN_USTUN_RESULT_NORMAL_RSP = 1;

  /**
   * 未执行NAT检测。
   */
  public static final int EN_USTUN_RESULT_NOT_DETECT = 0;

  /**
   * NAT类型并非全锥型。
   */
  public static final int EN_USTUN_RESULT_NOT_RSP = 2;

  /**
   * STUN NAT类型通知广播事件
   */
  public static final String EVENT_STUN_RESULT = "com.huawei.rcs.login.STUN_RESULT";

  /**
   * 广播包内容stun_id对应
   */
  public static final String PARAM_STUN_ID = "stun_id";

  /**
   * 广播包内容stun_result对应
   */
  public static final String PARAM_STUN_RESULT = "stun_result";

  /**
   * Set by init and read by StunResultCallback; it stays null until init runs.
   */
  static LocalBroadcastManager broadcastManager;

  private static UspSysCb callback = new StunResultCallback();

  public static int init(Context context) {
    SciLog.logApi("CaasStun", "init");
    broadcastManager = LocalBroadcastManager.getInstance(context);
    return UspStun.setCallback(callback);
  }

  public static int stunAlloc() {
    return UspStun.objAlloc(UspSys.getInitialInstanceId(), 0);
  }

  /**
   * Builds a native message with the caller's resId as the fourth constructor argument and peerIp,
   * holdtime and passwdLen as items 0, 1 and 2, then returns the send status.
   */
  public static int stunCheck(int resId, String peerIp, int holdtime, int passwdLen) {
    int instanceId = UspSys.getInitialInstanceId();
    final String methodName = "stunCheck";
    SciLog.logApi("CaasStun", methodName);
    UspMessage usp = new UspMessage(instanceId, 7, 0, resId, 0);
    usp.addString(0, peerIp);
    usp.addUint(1, holdtime);
    usp.addUint(2, passwdLen);
    return usp.send();
  }

  public static int stunFree(int resId) {
    // Ids of zero or below are skipped; the return is 0 either way.
    if (resId > 0) {
      UspStun.objFree(resId);
    }
    return 0;
  }
}
