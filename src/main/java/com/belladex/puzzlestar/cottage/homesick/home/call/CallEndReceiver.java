/*
 * Closes the call screen when a status broadcast for the activity's current session reports status
 * 0. Other statuses and other sessions are ignored, and a missing new_status extra also reads as
 * 0.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.rcs.call.CallSession;

final class CallEndReceiver extends BroadcastReceiver {
	CallEndReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");
		if (activity.callSession.equals(callSession)) {
			switch (intent.getIntExtra("new_status", 0)) {
			case 0: {
				activity.finish();
				break;
			}
			default:
				break;
			}
		}
	}
}
