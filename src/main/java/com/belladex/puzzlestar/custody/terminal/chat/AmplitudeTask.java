/*
 * Polls the recorder's level and swaps the fragment's volume icon to one of eight images, then
 * reposts itself on the fragment's handler every 300 ms. The loop runs until something removes
 * fragment.amplitudeTask from that handler.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import com.belladex.puzzlestar.R;

final class AmplitudeTask implements Runnable {

	final ChatFragment fragment;

	AmplitudeTask(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		double amp = fragment.recorder.getAmplitude();
		// The amplitude is truncated to an int, and the values are paired onto the images. For
		// example, 4.7 becomes 4 and shows amp3. Any value outside 0 to 14 falls to the default
		// and shows amp1.
		switch ((int) amp) {
		case 0:
		case 1:
			fragment.volumeIcon.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			fragment.volumeIcon.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			fragment.volumeIcon.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			fragment.volumeIcon.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			fragment.volumeIcon.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			fragment.volumeIcon.setImageResource(R.drawable.amp6);
			break;
		case 12:
		case 13:
			fragment.volumeIcon.setImageResource(R.drawable.amp7);
			break;
		case 14:
			fragment.volumeIcon.setImageResource(R.drawable.amp8);
			break;
		default:
			fragment.volumeIcon.setImageResource(R.drawable.amp1);
			break;
		}
		// The task is reposted through the fragment's field, the same instance that
		// RecordTouchListener and StopRecordTask pass to removeCallbacks, so those calls end the
		// loop.
		fragment.handler.postDelayed(fragment.amplitudeTask, 300);
	}

}
