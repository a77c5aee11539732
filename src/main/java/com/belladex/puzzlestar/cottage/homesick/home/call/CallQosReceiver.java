/*
 * Shows a poor-network toast through the activity's showToast when a quality report for the
 * current session carries call_qos 2. Any other value is ignored, as is a missing extra, which
 * reads as 1.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.rcs.call.CallSession;

final class CallQosReceiver extends BroadcastReceiver {
	CallQosReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");
		if (activity.callSession.equals(callSession)) {
			switch (intent.getIntExtra("call_qos", 1)) {
			case 2:
				activity.showToast("网络较差");
				break;
			default:
				break;
			}
		}
	}
}
