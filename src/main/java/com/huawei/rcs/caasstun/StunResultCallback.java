/*
 * Receives native STUN messages and turns message 100 into a local EVENT_STUN_RESULT broadcast
 * carrying the source resource id and the result; other messages are ignored.
 */
package com.huawei.rcs.caasstun;

import android.content.Intent;

import com.huawei.sci.SciLog;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSysCb;

final class StunResultCallback implements UspSysCb {
  @Override
  public final int onRecvMsg(UspMessage msg) {
    // Read before the switch; a missing item 10 yields 0, the value of EN_USTUN_RESULT_NOT_DETECT.
    int result = msg.getUint(10, 0);

    switch (msg.getMsg()) {
      case 100:
        Intent intent = new Intent(CaasStun.EVENT_STUN_RESULT);
        intent.putExtra(CaasStun.PARAM_STUN_ID, msg.getSrcResId());
        intent.putExtra(CaasStun.PARAM_STUN_RESULT, result);

        CaasStun.broadcastManager.sendBroadcast(intent);

        SciLog.logNty("CaasStun", "EVENT_STUN_RESULT: " + result);
        break;

      default:
        break;
    }
    return 0;
  }
}
