/*
 * Handles the server reply to submitTerminal; type is the REQ_ constant that was sent. A bind
 * success closes the screen with RESULT_OK. An activation success starts a fresh 120-second
 * CodeWindowTimer and passes the returned string to checkEffective, leaving the loading indicator
 * for EffectListener to hide. Errors hide it and show the message.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.app.Activity;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.AddTerminalResp;

final class AddTerminalListener implements HttpEventListener {
	final AddTerminalActivity activity;
	private final int type;

	AddTerminalListener(AddTerminalActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onRequestFinish(Object response) {
		AddTerminalResp respData = (AddTerminalResp) response;
		switch (type) {
		case AddTerminalActivity.REQ_ADD_TERMINAL:
			activity.hideLoading();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case AddTerminalActivity.REQ_ACTIVATION:
			activity.codeTimer = new CodeWindowTimer(activity);
			activity.codeTimer.start();
			activity.timerActive = true;

			activity.checkEffective(respData.getData());
			break;
		default:
			break;
		}

	}

	@Override
	public void onResponseError(int status, String message) {
		activity.hideLoading();
		activity.showStatusMessage(status, message);

	}

}
