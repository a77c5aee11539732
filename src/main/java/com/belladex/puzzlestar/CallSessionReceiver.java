/*
 * Opens the call screen when a call-session broadcast arrives. onReceive reads the session from
 * the "call_session" extra and, unless its type is 2, starts CallActivity in a new task, passing
 * the session id as "session_id".
 */
package com.belladex.puzzlestar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.rcs.call.CallSession;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;

/**
 * 呼叫会话监听器。
 */
final class CallSessionReceiver extends BroadcastReceiver {

  final MyApplication application;

  CallSessionReceiver(MyApplication application) {
    this.application = application;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    CallSession session = (CallSession) intent
        .getSerializableExtra("call_session");
    // 类型 2 的会话不打开通话界面
    if (session.getType() != 2) {
      Intent callIntent = new Intent(context, CallActivity.class);
      callIntent.putExtra("session_id", session.getSessionId());
      // A receiver's context is not an activity, so startActivity needs the new-task flag.
      callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(callIntent);
    }
  }

}
