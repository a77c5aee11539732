/*
 * Makes the local preview visible again once a camera switch for the current session completes,
 * undoing the hide that CallActivity.onClick applies when the switch is requested. It is
 * registered only after the status 4 handler has created the view.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;

final class CameraSwitchedReceiver extends BroadcastReceiver {
	CameraSwitchedReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		LogApi.d("V2OIP", "receive cameraSwitched broadcast");
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");
		if (activity.callSession.equals(callSession)) {
			activity.localVideoView.setVisibility(View.VISIBLE);
		}
	}
}
