/*
 * Runs on the activity's main-thread handler and writes the elapsed call time into the status
 * text, formatted by PhoneUtils.getCallDurationTime from durationSeconds.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import com.huawei.rcs.system.SysApi.PhoneUtils;

final class DurationTextUpdater implements Runnable {
	DurationTextUpdater(final DurationTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	final DurationTimerTask timerTask;

	@Override
	public final void run() {
		timerTask.activity.statusText.setText(PhoneUtils
				.getCallDurationTime(timerTask.activity.durationSeconds));
	}
}
