/*
 * Per-row cache of the message TextView, stored as a list row's tag by MessgesAdapter.getView.
 */
package com.belladex.puzzlestar.home.messges;

import android.widget.TextView;

final class MessgesViewHolder {
	final MessgesAdapter adapter;
	TextView textView;

	MessgesViewHolder(MessgesAdapter adapter) {
		this.adapter = adapter;
	}
}
