/*
 * Fires on the Timer's background thread every second, adds one second, and posts the text update
 * to the main thread.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

import java.util.TimerTask;

final class DurationTimerTask extends TimerTask {
	DurationTimerTask(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void run() {
		activity.durationSeconds++;

		activity.handler.post(new DurationTextUpdater(this));
	}
}
