/*
 * Holds a news row's title and image views. NewsListAdapter stores it as the row's tag so recycled
 * rows skip repeated view lookups.
 */
package com.belladex.puzzlestar.home;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder {
	final NewsListAdapter adapter;
	
	NewsViewHolder(NewsListAdapter newsListAdapter) {
		adapter = newsListAdapter;
	}
	public TextView title;
	public ImageView image;
}
