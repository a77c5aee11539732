/*
 * Delayed task posted by DialHandler that reloads the call log list through
 * DialBookFragment.loadCallLogs.
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

final class RefreshRunnable implements Runnable {
	final DialHandler handler;

	RefreshRunnable(DialHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		this.handler.fragment.loadCallLogs();
	}
}
