/*
 * Submits the editor: it builds the request string, then sends it as an add or an update depending
 * on the "alarm" extra.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.view.View;

final class HandleAlarmSubmitListener implements View.OnClickListener {

	final HandleAlarmClockActivity activity;

	HandleAlarmSubmitListener(HandleAlarmClockActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Nothing is sent when the build fails because no weekday is ticked.
		if (activity.buildAlarmParams()) {
			if (activity.getIntent().getExtras().getInt("alarm") == 0) {
				// 请求新增闹钟

				activity.requestAddAlarm();

			} else {
				// 请求修改闹钟
				activity.requestUpdateAlarm();
			}
		}

	}
}
