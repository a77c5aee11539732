/*
 * Receives the alarm list response and hands its data to the list screen's adapter.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.AlarmClockResp;

final class AlarmListListener implements HttpEventListener {

	final AlarmClockActivity activity;

	AlarmListListener(AlarmClockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRequestFinish(Object object) {
		AlarmClockResp response = (AlarmClockResp) object;
		activity.hideLoading();
		// Replaces the adapter's list as a whole. A null data list shows as empty because getCount
		// checks for null.
		activity.adapter.setAlarmList(response.getData());
	}

	@Override
	public final void onResponseError(int errorCode, String message) {
		activity.hideLoading();
		// On error the list that was shown before, if any, stays on screen.
		activity.showStatusMessage(errorCode, message);
	}
}
