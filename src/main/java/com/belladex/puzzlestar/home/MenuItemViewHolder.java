/*
 * Caches the title, icon and selection-mark views of a quick-add row, so MenuQuickAddAdapter can
 * rebind recycled rows without repeated lookups.
 */
package com.belladex.puzzlestar.home;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder {
	final MenuQuickAddAdapter adapter;
	
	MenuItemViewHolder(MenuQuickAddAdapter menuQuickAddAdapter) {
		this.adapter = menuQuickAddAdapter;
	}
	public TextView title;
	public ImageView icon;
	public ImageView selectedMark;
}
