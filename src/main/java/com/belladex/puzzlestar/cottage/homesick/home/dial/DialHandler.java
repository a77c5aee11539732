/*
 * Handler created in DialBookFragment.onCreate: on message 910 from CallLogObserver it schedules a
 * call log reload 5000 ms later, and it ignores all other messages.
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

import android.os.Handler;
import android.os.Message;

final class DialHandler extends Handler {
	DialBookFragment fragment;

	public DialHandler(DialBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 通话记录变化，延时刷新
		case 910:
			// Each 910 message posts its own delayed runnable, so several quick changes lead to
			// several reloads.
			this.postDelayed(new RefreshRunnable(this), 5000);
			break;
		default:
			break;
		}
	}
}
