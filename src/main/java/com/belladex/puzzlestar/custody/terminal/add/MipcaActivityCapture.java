/*
 * Scans a barcode or QR code with the camera and returns its text to the caller. The camera opens
 * once the preview surface exists, either in surfaceCreated or directly in onResume if the surface
 * is still there. CaptureActivityHandler then drives decoding and hands a result to handleDecode.
 * handleDecode beeps, vibrates and finishes the screen with RESULT_OK and the text under
 * "resultString". onPause stops the handler and releases the camera, and onDestroy shuts down the
 * inactivity timer and releases the beep player.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;

import java.io.IOException;
import java.util.Vector;

public class MipcaActivityCapture extends TitleBaseActivity implements SurfaceHolder.Callback,
		View.OnClickListener {

	/**
	 * Null until the camera opens; onPause quits it and clears it, so each resume builds a fresh
	 * one.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinder;
	/**
	 * True while the preview surface exists; it decides whether onResume opens the camera itself
	 * or waits for surfaceCreated.
	 */
	private boolean previewing;
	private String characterSet;
	private boolean playBeep;
	private boolean vibrate;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;

	// 手电筒
	private CheckBox flashCheckBox;
	private FrameLayout flashContainer;

	private Vector<BarcodeFormat> decodeFormats;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// Must run before any CameraManager.get() call in this class.
		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		flashContainer = (FrameLayout) findViewById(R.id.llFlash);
		flashCheckBox = (CheckBox) findViewById(R.id.toggleButton1);
		setTitleName("条码或二维码扫描");
		previewing = false;
		inactivityTimer = new InactivityTimer(this);

		flashCheckBox.setOnClickListener(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The flash toggle is shown only when the device reports the camera-flash feature.
		FeatureInfo[] fs = getPackageManager().getSystemAvailableFeatures();
		boolean isFlashPresent = false;
		for (FeatureInfo f : fs) {
			if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
				isFlashPresent = true;
				break;
			}
		}
		if (isFlashPresent) {
			flashContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// quitSynchronously waits for the decode thread to stop before the camera driver is
			// closed below.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that survived the pause can be used at once; otherwise the callback opens the
		// camera when the surface is created.
		if (previewing) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// The push-buffer type is what older Android versions need for a camera preview
			// surface.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and kept across resumes at a tenth of full volume; if loading
		// the sound fails, mediaPlayer stays null and handleDecode skips the beep.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
		vibrate = true;

	}

	/**
	 * If the driver cannot be opened, the method returns without a handler, so no decoding starts.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a repeated surfaceCreated call from opening the camera twice.
		if (!previewing) {
			previewing = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		previewing = false;
	}

	/**
	 * 处理扫描结果
	 */
	public final void handleDecode(Result result) {
		// Each decode counts as activity for the inactivity timer. After the beep and vibration, a
		// result that is empty once trimmed shows a toast and keeps the scanner open.
		inactivityTimer.onActivity();
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}

		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}

		String resultString = result.getText().trim();
		if (resultString.equals("")) {
			showToast("条码扫描失败");
		} else if (resultString != null) {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("resultString", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
			this.finish();
		}
	}

	/**
	 * Initialized with the instance, so it already exists when onResume attaches it to the player.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

	public final ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public final Handler getHandler() {
		return handler;
	}

	public final void drawViewfinder() {
		viewfinder.drawViewfinder();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggleButton1:
			// The checkbox state after the click decides whether the flash light is turned on or
			// off.
			if (flashCheckBox.isChecked()) {
				CameraManager.get().openLight();
			} else {
				CameraManager.get().closeLight();
			}
			break;

		default:
			break;
		}

	}
}
