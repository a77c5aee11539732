/*
 * Receives the result of the add-alarm request sent from the editor screen.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.app.Activity;

import cn.elviren.lib.app.http.HttpEventListener;

final class AddAlarmResultListener implements HttpEventListener {

	final HandleAlarmClockActivity activity;

	AddAlarmResultListener(HandleAlarmClockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRequestFinish(Object data) {
		activity.hideLoading();
		// RESULT_OK makes the list screen reload, because it launched this editor with request
		// code 0.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onResponseError(int errorCode, String message) {
		activity.hideLoading();
		// On error the editor stays open, so the user can change the choices and submit again.
		activity.showStatusMessage(errorCode, message);

	}
}
