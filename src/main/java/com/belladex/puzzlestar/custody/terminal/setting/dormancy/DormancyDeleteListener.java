/*
 * Handles the outcome of a delete request for one entry. On success it hides the spinner and
 * removes that exact entry from the adapter. An error only shows the server's code and message and
 * leaves the row in place.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.DormancyResp.DormancyData;

final class DormancyDeleteListener implements HttpEventListener {

	final DormancyActivity activity;
	private final DormancyData data;
	
	DormancyDeleteListener(DormancyActivity activity, DormancyData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onRequestFinish(Object obj) {
		activity.hideLoading();
		activity.adapter.removeItem(data);
	}

	@Override
	public void onResponseError(int code, String message) {
		activity.hideLoading();
		activity.showStatusMessage(code, message);
	}

}
