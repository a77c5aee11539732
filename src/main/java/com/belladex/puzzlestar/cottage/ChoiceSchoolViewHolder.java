/*
 * Holds the name TextView of one recycled choice-list row and is stored as that row's tag.
 */
package com.belladex.puzzlestar.cottage;

import android.widget.TextView;

final class ChoiceSchoolViewHolder {
	final ChoiceSchoolAdapter adapter;
	TextView nameView;

	ChoiceSchoolViewHolder(ChoiceSchoolAdapter adapter) {
		this.adapter = adapter;
	}
}
