/*
 * Receives the alarm request outcome for MessgesActivity. On success it hides the loading
 * indicator and gives the response data to the activity's adapter; on error it hides the indicator
 * and shows the code and message.
 */
package com.belladex.puzzlestar.home.messges;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.MessgesResp;

final class MessgesCallback implements HttpEventListener {

	final MessgesActivity activity;

	MessgesCallback(MessgesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRequestFinish(Object response) {
		MessgesResp resp = (MessgesResp) response;
		activity.hideLoading();

		activity.adapter.setData(resp.getData());
	}

	@Override
	public final void onResponseError(int code, String msg) {
		activity.hideLoading();
		activity.showStatusMessage(code, msg);
	}

}
