/*
 * Finishes the call screen when a type-change broadcast for the current session reports new_type
 * 0. A missing extra reads as -1 and, like every other type, leaves the activity open.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.rcs.call.CallSession;

final class CallTypeChangedReceiver extends BroadcastReceiver {
	CallTypeChangedReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");
		if (activity.callSession.equals(callSession)) {
			switch (intent.getIntExtra("new_type", -1)) {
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
