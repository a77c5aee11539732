/*
 * Runs one video call screen, either placing an outgoing call to the phone extra or presenting the
 * session named by the session_id extra. onCreate registers only the status receiver. When
 * StatusChangedReceiver sees status 4, it creates the video views, registers the other receivers
 * and starts the timer and orientation listener, all of which share this activity's
 * package-private fields. onStop and onStart detach and reattach the video, and onDestroy
 * unregisters every receiver and releases the views.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.log.LogApi;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;

import java.util.Timer;

public class CallActivity extends TitleBaseActivity implements View.OnClickListener {
	private Button hangupButton;
	private CheckBox speakerCheckBox;
	private CheckBox muteCheckBox;
	private Button terminateButton;
	private Button acceptButton;
	
	/**
	 * Set in onCreate and replaced by StatusChangedReceiver with the foreground session once the
	 * call connects; every receiver compares incoming broadcasts against it.
	 */
	CallSession callSession = null;
	private boolean muted = false;
	
	/**
	 * Created along with the activity, so it posts to the main thread; DurationTimerTask uses it
	 * to update statusText from its timer thread.
	 */
	Handler handler = new Handler();
	
	private boolean resumeVideo = false;
	
	ViewGroup videoContainer;
	
	SurfaceView localVideoView;
	SurfaceView remoteVideoView;
	
	Timer durationTimer;
	/**
	 * Elapsed call time in seconds, seeded from the session's occur date and increased once a
	 * second by DurationTimerTask.
	 */
	int durationSeconds;
	TextView statusText;
	
	Button switchCameraButton;
	
	/**
	 * Last accepted sensor reading in degrees; ActivityOrientationListener compares new readings
	 * against it to skip small changes.
	 */
	int orientation = 270;
	int displayRotation = 0;
	
	private BroadcastReceiver statusReceiver = new StatusChangedReceiver(this);
	
	BroadcastReceiver callEndReceiver = new CallEndReceiver(this);
	
	BroadcastReceiver videoStreamReceiver = new VideoStreamReceiver(this);
	
	BroadcastReceiver callTypeReceiver = new CallTypeChangedReceiver(this);
	
	BroadcastReceiver cameraStartedReceiver = new CameraStartedReceiver(this);
	
	BroadcastReceiver cameraSwitchedReceiver = new CameraSwitchedReceiver(this);
	
	BroadcastReceiver qosReceiver = new CallQosReceiver(this);
	
	private LinearLayout outgoingControls;
	private LinearLayout incomingControls;
	private TextView numberText;
	/**
	 * Derives the camera rotation for a Surface rotation index and, as a side effect, sets the
	 * render rotation to the matching degrees. With fewer than two cameras it treats the camera as
	 * the back one. The display index maps to inverted degrees (ROTATION_90 gives 270); the front
	 * camera adds them to its own rotation, while the back camera subtracts them. Example: camera
	 * rotation 270 with ROTATION_90 gives (270+270)%360 = 180 for the front camera and
	 * (270-270+360)%360 = 0 for the back one.
	 */
	static int getCameraOrientation(
			int displayRotation) {
		boolean isFront = true;
		int degrees = 0;
		int result;
		if (CallApi.getCameraCount() < 2) {
			isFront = false;
			LogApi.d("V2OIP","getCameraOrientation getCameraCount " +CallApi.getCameraCount());
		} else {
			isFront = (CallApi.getCamera() == 0);
		}
		int cameraRotation = CallApi.getCameraRotate();
		switch (displayRotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 270;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 90;
			break;
		default:
			LogApi.e("V2OIP","getCameraOrientation wrong displayRotation " +displayRotation);
			break;
		}

		CallApi.setVideoRenderRotate(degrees);
		if (isFront) {
			result = (cameraRotation + degrees) % 360;
		} else {
			// Adding 360 keeps the result non-negative when degrees exceeds a non-negative camera
			// rotation, since Java's % keeps the sign of the dividend.
			result = (cameraRotation - degrees + 360) % 360;
		}
		return result;
	}
	
	/**
	 * Sizes the main video view from the display's shorter side in pixels, with a 3:4 portrait
	 * shape, centered vertically. After the swap, height holds the shorter side, so the else
	 * branch applies: a 1080x1920 display gives 1080 wide and 1440 tall.
	 */
	final RelativeLayout.LayoutParams createVideoLayoutParams() {
		int height, width;
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		height = wm.getDefaultDisplay().getHeight();
		width = wm.getDefaultDisplay().getWidth();
		if (height > width) {
			int temp = height;
			height = width;
			width = temp;
		}
		RelativeLayout.LayoutParams layoutParams;
		if (height > width) {
			layoutParams = new RelativeLayout.LayoutParams(width, width * 4 / 3);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(height, height * 4 / 3);
		}
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		return layoutParams;
	}
	
	/**
	 * A fixed 180 by 240 pixel box in the bottom-right corner, used for the local preview once
	 * remote video arrives.
	 */
	static RelativeLayout.LayoutParams createPipLayoutParams() {
		RelativeLayout.LayoutParams pipLayoutParams = new RelativeLayout.LayoutParams(180, 240);
		pipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return pipLayoutParams;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videoSwitchCamera: {
			// Switches only when there are two or more cameras. The preview stays hidden until
			// CameraSwitchedReceiver shows it, and the rotation is recomputed because the front
			// and back cameras use opposite formulas.
			if (CallApi.getCameraCount() >= 2) {
				CallApi.switchCamera();
				localVideoView.setVisibility(View.GONE);
				CallApi.setCameraRotate(getCameraOrientation(displayRotation));
			}
			break;
		}
		case R.id.speakerCheckBox: {
			final AudioManager audioManager = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
			break;
		}
		case R.id.muteCheckBox: {
			muted = !muted;
			if (muted) {
				callSession.mute();
			} else {
				callSession.unMute();
			}
			break;
		}
		case R.id.hangupButton: {
			// 呼叫出错时直接关闭界面
			if (callSession.getErrCode() != 0) {
				finish();
			} else {
				// With no error, the activity stays open until a status 0 broadcast arrives and
				// StatusChangedReceiver or CallEndReceiver finishes it.
				callSession.terminate();
			}
			break;
		}
		case R.id.terminateButton: {
			callSession.terminate();
			break;
		}
		case R.id.acceptButton: {
			// Accepting swaps the incoming controls for the in-call controls; the video setup
			// itself waits for the status 4 broadcast.
			callSession.accept(1);
			outgoingControls.setVisibility(View.VISIBLE);
			incomingControls.setVisibility(View.GONE);
			break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallApi.setPauseMode(1);
		setContentView(R.layout.activity_call);
		numberText = (TextView) findViewById(R.id.numberText);
		statusText = (TextView) findViewById(R.id.statusText);
		outgoingControls = (LinearLayout) findViewById(R.id.outgoingControlsLayout);
		incomingControls = (LinearLayout) findViewById(R.id.incomingControlsLayout);

		hangupButton = (Button) findViewById(R.id.hangupButton);
		hangupButton.setOnClickListener(this);
		switchCameraButton = (Button) findViewById(R.id.videoSwitchCamera);
		switchCameraButton.setOnClickListener(this);
		speakerCheckBox = (CheckBox) findViewById(R.id.speakerCheckBox);
		speakerCheckBox.setOnClickListener(this);
		muteCheckBox = (CheckBox) findViewById(R.id.muteCheckBox);
		muteCheckBox.setOnClickListener(this);
		terminateButton = (Button) findViewById(R.id.terminateButton);
		terminateButton.setOnClickListener(this);
		acceptButton = (Button) findViewById(R.id.acceptButton);
		acceptButton.setOnClickListener(this);
		videoContainer = (ViewGroup) findViewById(R.id.videoContainer);

		if (CallApi.getCameraCount() < 2) {
			switchCameraButton.setVisibility(Button.GONE);
		}
		// Only the status receiver is registered here; the other six are registered once the call
		// reaches status 4.
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(statusReceiver,
						new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));
		final AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		speakerCheckBox.setChecked(audioManager.isSpeakerphoneOn());

		// 255 is the fallback when there is no session_id extra. If the lookup returns null, an
		// outgoing video call is placed instead.
		callSession = CallApi.getCallSessionById(getIntent().getLongExtra(
				"session_id", 255L));
		if (callSession == null) {
			callSession = CallApi.initiateVideoCall(getIntent().getExtras().getString("phone"));
			numberText.setText(getIntent().getExtras().getString("phone"));
			statusText.setText("正在拨打...");
			// On a failed start, a toast is shown and FinishActivityTask closes the screen 3000 ms
			// later.
			if (callSession.getErrCode() != 0) {
				Toast.makeText(getApplicationContext(),
						"initiate call failed", Toast.LENGTH_LONG).show();
				new Handler().postDelayed(new FinishActivityTask(this), 3000);
			}
			outgoingControls.setVisibility(View.VISIBLE);
		} else {
			incomingControls.setVisibility(View.VISIBLE);
			statusText.setText("请接听来电");
			numberText.setText(callSession.getPeer().getNumber());
			speakerCheckBox.setChecked(true);
			audioManager.setSpeakerphoneOn(true);
		}
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext())
		.unregisterReceiver(callEndReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(videoStreamReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext())
		.unregisterReceiver(callTypeReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraSwitchedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cameraStartedReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(qosReceiver);

		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(statusReceiver);
		if (durationTimer != null) {
			durationTimer.cancel();
			durationTimer = null;
		}
		if (localVideoView != null) {
			localVideoView.setVisibility(View.GONE);
			videoContainer.removeView(localVideoView);
			CallApi.deleteLocalVideoView(localVideoView);
			localVideoView = null;
		}
		if (remoteVideoView != null) {
			remoteVideoView.setVisibility(View.GONE);
			videoContainer.removeView(remoteVideoView);
			CallApi.deleteRemoteVideoView(remoteVideoView);
			remoteVideoView = null;
		}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back terminates the call, and closing the screen is left to the status 0 broadcast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			callSession.terminate();
		}
		return false;
	}
	
	@Override
	public void onStart() {
		super.onStart();

		// 255 is the onCreate fallback id. The views are re-added only if onStop removed them, the
		// remote view first and the local preview on top as picture-in-picture.
		if (((localVideoView != null) || (remoteVideoView != null))
				&& 255L != callSession.getSessionId()) {
			if (resumeVideo) {
				callSession.showVideoWindow();
				videoContainer
						.addView(remoteVideoView, createVideoLayoutParams());
				videoContainer
						.addView(localVideoView, createPipLayoutParams());
				videoContainer.bringChildToFront(localVideoView);
			}

		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Hides the video window and detaches all views while the screen is not visible; the view
		// fields are kept so that onStart can re-add them.
		if (((localVideoView != null) || (remoteVideoView != null))
				&& 255L != callSession.getSessionId()) {
			callSession.hideVideoWindow();
			videoContainer.removeAllViews();
			resumeVideo = true;
		}
	}
}
