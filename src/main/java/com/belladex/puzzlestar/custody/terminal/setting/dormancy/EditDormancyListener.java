/*
 * Handles the outcome of the editor's edit request. On success it hides the spinner, returns
 * RESULT_OK and closes the editor so the list screen reloads. An error keeps the editor open and
 * shows the server's code and message.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.app.Activity;

import cn.elviren.lib.app.http.HttpEventListener;

final class EditDormancyListener implements HttpEventListener {

	final HandleDormancyActivity activity;
	
	EditDormancyListener(HandleDormancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(Object obj) {
		activity.hideLoading();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onResponseError(int code, String message) {
		activity.hideLoading();
		activity.showStatusMessage(code, message);
	}

}
