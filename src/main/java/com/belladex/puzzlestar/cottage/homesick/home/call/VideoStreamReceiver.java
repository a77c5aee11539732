/*
 * When remote video arrives for the current session, shows the remote view at full video size and
 * moves the local preview into the bottom-right picture-in-picture box, keeping it drawn above the
 * remote view. Both views must already exist, which the status 4 handler ensures before
 * registering this receiver.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.rcs.call.CallSession;

final class VideoStreamReceiver extends BroadcastReceiver {
	VideoStreamReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");

		if (activity.callSession.equals(callSession)) {
			activity.remoteVideoView.setVisibility(View.VISIBLE);
			activity.videoContainer.updateViewLayout(activity.remoteVideoView, activity.createVideoLayoutParams());
			activity.videoContainer.updateViewLayout(activity.localVideoView, CallActivity.createPipLayoutParams());
			activity.videoContainer.bringChildToFront(activity.localVideoView);
		}
	}
}
