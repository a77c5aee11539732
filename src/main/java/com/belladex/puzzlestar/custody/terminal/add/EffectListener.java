package com.belladex.puzzlestar.custody.terminal.add;

import android.app.Activity;
import android.os.Handler;

import cn.elviren.lib.app.http.HttpEventListener;

/**
 * Result of the device validity check; on success the screen finishes with RESULT_OK.
 */
final class EffectListener implements HttpEventListener {

	final AddTerminalActivity activity;
	private final String serial;

	EffectListener(AddTerminalActivity activity, String serial) {
		this.activity = activity;
		this.serial = serial;
	}

	@Override
	public void onRequestFinish(Object response) {
		activity.hideLoading();
		activity.showToast("生效成功");

		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onResponseError(int status, String message) {

		activity.showStatusMessage(status, message);

		// While the window is open, each failure waits 4 seconds and checks again, so at most
		// about 30 tries fit in 120 seconds. The wait is posted, so the screen stays responsive.
		if (activity.timerActive) {
			new Handler().postDelayed(new EffectRetryTask(activity, serial), 4000);
		} else {
			activity.hideLoading();
			activity.showToast("生效失败");
		}
	}

}
