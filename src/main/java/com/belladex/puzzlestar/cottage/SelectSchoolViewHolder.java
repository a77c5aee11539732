/*
 * Holds the name TextView of one recycled school row and is stored as that row's tag.
 */
package com.belladex.puzzlestar.cottage;

import android.widget.TextView;

final class SelectSchoolViewHolder {

	SelectSchoolViewHolder(SelectSchoolAdapter adapter) {
		this.adapter = adapter;
	}

	final SelectSchoolAdapter adapter;
	TextView nameView;

}
