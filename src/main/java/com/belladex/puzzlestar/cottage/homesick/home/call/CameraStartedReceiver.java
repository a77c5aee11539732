/*
 * When the camera starts for the current session, reapplies the camera rotation for the stored
 * display rotation and shows the local preview above the remote view. It relies on localVideoView
 * existing, which holds because StatusChangedReceiver creates that view before registering this
 * receiver.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;

final class CameraStartedReceiver extends BroadcastReceiver {
	CameraStartedReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		LogApi.d("V2OIP", "receive cameraStarted broadcast");
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");
		if (activity.callSession.equals(callSession)) {
			CallApi.setCameraRotate(CallActivity.getCameraOrientation(activity.displayRotation));
			activity.localVideoView.setVisibility(View.VISIBLE);
			activity.videoContainer.bringChildToFront(activity.localVideoView);
			
		}
	}
}
