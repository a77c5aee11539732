/*
 * Counts down 120 seconds, ticking each second with no per-tick work; at the end it clears
 * timerActive, which stops EffectListener's retries.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.os.CountDownTimer;

final class CodeWindowTimer extends CountDownTimer {
	final AddTerminalActivity activity;

	public CodeWindowTimer(AddTerminalActivity activity) {
		super(120 * 1000, 1000);
		this.activity = activity;

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		activity.timerActive = false;
	}
}
