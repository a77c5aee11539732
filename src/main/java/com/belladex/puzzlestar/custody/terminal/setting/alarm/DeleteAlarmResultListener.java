/*
 * Finishes a delete once the server answers. It keeps the record that was sent so the matching row
 * can be dropped.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.AlarmClockResp.AlarmData;

final class DeleteAlarmResultListener implements HttpEventListener {

	final AlarmClockActivity activity;
	private final AlarmData alarmData;

	DeleteAlarmResultListener(AlarmClockActivity activity, AlarmData alarmData) {
		super();
		this.activity = activity;
		this.alarmData = alarmData;
	}

	@Override
	public final void onRequestFinish(Object object) {
		activity.hideLoading();
		// Only the local row is removed, and the list is not fetched again.
		activity.adapter.removeAlarm(alarmData);
	}

	@Override
	public final void onResponseError(int errorCode, String message) {
		activity.hideLoading();
		// On error nothing is removed, so the row stays in the list.
		activity.showStatusMessage(errorCode, message);
	}
}
