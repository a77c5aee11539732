/*
 * Closes the activity when run; CallActivity posts it with a 3000 ms delay after a failed call
 * start.
 */
package com.belladex.puzzlestar.cottage.homesick.home.call;

final class FinishActivityTask implements Runnable {
	FinishActivityTask(final CallActivity activity) {
		this.activity = activity;
	}

	final CallActivity activity;

	@Override
	public final void run() {
		activity.finish();
	}
}
