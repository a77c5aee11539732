/*
 * Stops the recorder after cancelling both the amplitude loop and any pending post of this task on
 * the fragment's handler.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

final class StopRecordTask implements Runnable {

	final ChatFragment fragment;

	StopRecordTask(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.handler.removeCallbacks(fragment.stopRecordTask);
		fragment.handler.removeCallbacks(fragment.amplitudeTask);
		fragment.recorder.stop();
	}

}
