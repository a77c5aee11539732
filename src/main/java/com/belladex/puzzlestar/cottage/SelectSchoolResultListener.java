/*
 * Copies a SelectSchoolResp reply into the activity's shared schools list and adapter, or hides
 * loading and shows the error status.
 */
package com.belladex.puzzlestar.cottage;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.SelectSchoolResp;

final class SelectSchoolResultListener implements HttpEventListener {
	final SelectSchoolActivity activity;

	SelectSchoolResultListener(SelectSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRequestFinish(Object object) {
		SelectSchoolResp selectSchoolResp = (SelectSchoolResp) object;
		activity.hideLoading();
		// The shared list is emptied first. setItems, and with it the adapter refresh, runs only
		// when the reply has at least one entry.
		activity.schools.clear();
		if (selectSchoolResp.getData().size() > 0) {
			activity.schools.addAll(selectSchoolResp.getData());
			activity.adapter.setItems(activity.schools);
		}
	}

	@Override
	public final void onResponseError(int statusCode, String message) {
		activity.hideLoading();
		activity.showStatusMessage(statusCode, message);
	}
}
