/*
 * Drives the call screen's state changes from status broadcasts for the current session. Status 4
 * sets up the connected call: it adopts the foreground session, creates hidden video views, shows
 * the video window, registers the six remaining receivers, starts the orientation listener and
 * duration timer, and shows the camera switch button. Status 0 closes the activity, and other
 * statuses are ignored.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.OrientationEventListener;
import android.view.View;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;

import java.util.Timer;

final class StatusChangedReceiver extends BroadcastReceiver {
	StatusChangedReceiver(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		final CallSession callSession = (CallSession) intent
				.getSerializableExtra("call_session");

		if (activity.callSession.equals(callSession)) {
			switch (intent.getIntExtra("new_status", 0)) {
			case 4: {
				// From here on, callSession points at the foreground session, so every receiver's
				// equality check matches broadcasts for that session.
				activity.callSession = CallApi.getForegroudCallSession();
				
				//设置预览旋转角度
				CallApi.setCameraRotate(
                    CallActivity.getCameraOrientation(activity.getWindowManager().getDefaultDisplay().getRotation()));
				// Both views start hidden at the full video size. VideoStreamReceiver later shows
				// the remote one and shrinks the local one to picture-in-picture, and the camera
				// receivers show the local one.
				if (activity.remoteVideoView == null) {
					activity.remoteVideoView = CallApi.createRemoteVideoView(activity.getApplicationContext());
					activity.videoContainer.addView(activity.remoteVideoView, activity.createVideoLayoutParams());
					activity.remoteVideoView.setVisibility(View.GONE);
				}

				if (activity.localVideoView == null) {
					activity.localVideoView = CallApi
							.createLocalVideoView(activity
									.getApplicationContext());
					activity.videoContainer.addView(
							activity.localVideoView, activity.createVideoLayoutParams());
					activity.localVideoView.setVisibility(View.GONE);
				}

				// The receivers are registered only after the views exist, because the camera and
				// stream receivers use the views without null checks.
				activity.callSession.showVideoWindow();
				LocalBroadcastManager
						.getInstance(activity.getApplicationContext())
						.registerReceiver(
								activity.callEndReceiver,
								new IntentFilter(
										"com.huawei.rcs.call.STATUS_CHANGED"));
				LocalBroadcastManager
						.getInstance(activity.getApplicationContext())
						.registerReceiver(
								activity.videoStreamReceiver,
								new IntentFilter(
										"com.huawei.rcs.call.VIDEO_STREAM_ARRIVED"));
				LocalBroadcastManager
						.getInstance(activity.getApplicationContext())
						.registerReceiver(
								activity.callTypeReceiver,
								new IntentFilter(
										"com.huawei.rcs.call.TYPE_CHANGED"));
				LocalBroadcastManager
						.getInstance(activity.getApplicationContext())
						.registerReceiver(
								activity.cameraSwitchedReceiver,
								new IntentFilter("com.huawei.rcs.call.CAMERA_SWITCHED"));
				LocalBroadcastManager
						.getInstance(activity.getApplicationContext())
						.registerReceiver(
								activity.cameraStartedReceiver,
								new IntentFilter("com.huawei.rcs.call.CAMERA_STARTED"));
				LocalBroadcastManager
						.getInstance(activity.getApplicationContext())
						.registerReceiver(
								activity.qosReceiver,
								new IntentFilter("com.huawei.rcs.call.QOS_REPORT"));
				// Its readings drive displayRotation and the camera rotation for as long as the
				// call lasts.
				final OrientationEventListener orientationListener = new ActivityOrientationListener(activity, activity);
				if (orientationListener.canDetectOrientation()) {
					orientationListener.enable();
				} else {
					LogApi.e("V2OIP",
							"OrientationEventListener enable failed!!");
				}
				
				activity.durationTimer = new Timer();
				// Elapsed time comes from the session's occur date in milliseconds. For example, a
				// call that began 5300 ms ago starts at 5 seconds, and the first tick after 1000
				// ms makes it 6.
				activity.durationSeconds = (int) ((System
								.currentTimeMillis() - activity.callSession
								.getOccurDate()) / 1000);
				activity.durationTimer.schedule(new DurationTimerTask(
						activity), 1000, 1000);
				activity.switchCameraButton.setVisibility(View.VISIBLE);
				break;
			}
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
