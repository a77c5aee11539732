/*
 * Copies a ChoiceSchoolResp reply into the activity's shared schools list and adapter, or hides
 * loading and shows the error status.
 */
package com.belladex.puzzlestar.cottage;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.ChoiceSchoolResp;

final class ChoiceSchoolResultListener implements HttpEventListener {
	final ChoiceSchoolActivity activity;

	ChoiceSchoolResultListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRequestFinish(Object obj) {
		ChoiceSchoolResp choiceSchoolResp = (ChoiceSchoolResp) obj;
		activity.hideLoading();
		// The shared list is emptied first. setItems, and with it the adapter refresh, runs only
		// when the reply has at least one entry.
		activity.schools.clear();
		if (choiceSchoolResp.getData().size() > 0) {
			activity.schools.addAll(choiceSchoolResp.getData());
			activity.schoolAdapter.setItems(activity.schools);
		}
	}

	@Override
	public final void onResponseError(int statusCode, String message) {
		activity.hideLoading();
		activity.showStatusMessage(statusCode, message);
	}
}
