/*
 * Holds an alarm row's time and days text views. fillValues creates a new one on every bind.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.widget.TextView;

final class AlarmItemViewHolder {

	TextView timeView;
	TextView daysView;

	final AlarmListAdapter adapter;

	AlarmItemViewHolder(AlarmListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
