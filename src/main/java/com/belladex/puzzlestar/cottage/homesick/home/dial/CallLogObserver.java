/*
 * Turns any change under the observed URI into message 910 on the given handler. The handler is
 * also passed to the superclass, so onChange runs on that handler's thread.
 */
package com.belladex.puzzlestar.cottage.homesick.home.dial;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public final class CallLogObserver extends ContentObserver {

	private Context context;
	private Handler handler;

	public CallLogObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void onChange(boolean selfChange) {
		handler.obtainMessage(910).sendToTarget();
	}
}
