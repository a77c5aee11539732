/*
 * Handles the outcome of the list request. On success it casts the result to DormancyResp and
 * hands its data to the adapter, replacing the rows shown. An error hides the spinner and shows
 * the server's code and message.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.DormancyResp;

final class DormancyListListener implements HttpEventListener {

	final  DormancyActivity activity;

	DormancyListListener(DormancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestFinish(Object obj) {
		DormancyResp resp = (DormancyResp) obj;
		activity.hideLoading();
		activity.adapter.setItems(resp.getData());
	}

	@Override
	public void onResponseError(int code, String message) {
		activity.hideLoading();
		activity.showStatusMessage(code, message);
	}

}
