package com.belladex.puzzlestar.custody.terminal.add;

/**
 * One delayed retry of the device validity check, posted by EffectListener.
 */
final class EffectRetryTask implements Runnable {

	final AddTerminalActivity activity;
	private final String serial;

	EffectRetryTask(AddTerminalActivity activity, String serial) {
		this.activity = activity;
		this.serial = serial;
	}

	@Override
	public void run() {
		activity.checkEffective(serial);
	}

}
