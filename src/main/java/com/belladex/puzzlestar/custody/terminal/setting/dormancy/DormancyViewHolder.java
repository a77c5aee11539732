/*
 * Holds the title and days text views that the adapter binds for one row.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.widget.TextView;

final class DormancyViewHolder {
	TextView title;
	TextView days;
	final DormancyAdapter adapter;
	
	DormancyViewHolder(DormancyAdapter adapter) {
		this.adapter = adapter;
	}
	
}
