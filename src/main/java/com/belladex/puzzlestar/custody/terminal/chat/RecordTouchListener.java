/*
 * Implements press-and-hold recording on the voice button. Pressing starts a new recording and the
 * amplitude loop. Dragging above the button's top edge switches the hint to cancel. Releasing
 * there cancels, while releasing elsewhere stops the recording and uploads it. All state lives in
 * the fragment's voicePath, recorder and handler.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.media.VoiceFileHelper;

import java.io.File;

final class RecordTouchListener implements View.OnTouchListener {

	final ChatFragment fragment;

	RecordTouchListener(ChatFragment	fragment) {
		this.fragment = fragment;
	}

	@SuppressLint({ "Wakelock", "ClickableViewAccessibility" })
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.recordPanel.setVisibility(View.VISIBLE);
			fragment.recordHint.setText(R.string.record_touch_up);
			fragment.recordHint.setBackgroundColor(Color.TRANSPARENT);

			// Recordings are stored in internal files/soundfile, and each one is named after the
			// press time in milliseconds.
			String path = fragment.getActivity().getFilesDir() + "/soundfile";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}

			fragment.voicePath = path + "/" + System.currentTimeMillis() + ".amr";
			fragment.recorder.start(fragment.voicePath);
			fragment.handler.postDelayed(fragment.amplitudeTask, 300);
			break;
		case MotionEvent.ACTION_UP:
			try {
				// getY is measured relative to the button, so a negative value means the finger
				// was released above its top edge.
				if (event.getY() < 0) {
					fragment.recordPanel.setVisibility(View.INVISIBLE);
					fragment.handler.removeCallbacks(fragment.stopRecordTask);
					fragment.handler.removeCallbacks(fragment.amplitudeTask);
					fragment.recorder.stop();
					// Released above the button: recording is cancelled, nothing is uploaded
					break;
				} else {
					fragment.recordPanel.setVisibility(View.INVISIBLE);
					fragment.handler.removeCallbacks(fragment.stopRecordTask);
					fragment.handler.removeCallbacks(fragment.amplitudeTask);
					fragment.recorder.stop();
				}
			} catch (Exception e) {
				fragment.showToast("录音失败");
				break;
			}
			try {
				String filePath = fragment.voicePath;
				int lastIndexOfSpliter = filePath.lastIndexOf("/");
				String fileName = null;
				if (lastIndexOfSpliter != -1) {
					fileName = filePath.substring(lastIndexOfSpliter + 1,
							filePath.length());
				}
				// The duration in milliseconds is sent in whole seconds, so 65000 ms becomes "65".
				String second = String.valueOf(VoiceFileHelper.getDuration(fragment.voicePath) / 1000);
				// An exception here, for example from measuring the duration, is swallowed, and
				// the recording is then not uploaded.
				fragment.uploadVoice(fragment.voicePath, fileName, second);
			} catch (Exception e) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() < 0) {
				fragment.recordHint.setText(fragment.getString(R.string.cancel_record));
				fragment.recordHint.setBackgroundResource(R.drawable.shape_record);
			} else {
				fragment.recordHint.setText(fragment.getString(R.string.record_touch_up));
				fragment.recordHint.setBackgroundColor(Color.TRANSPARENT);
			}

			// Move events return false, so they are not consumed. Every other action returns true.
			return false;
		}
		return true;
	}

}
