/*
 * Caches the name view and checkbox of one alarm row so recycled rows skip the lookups.
 */
package com.belladex.puzzlestar.custody.terminal.setting.warning;

import android.widget.CheckBox;
import android.widget.TextView;

final class WarningViewHolder
{
	final WarningAdapter owner;

	WarningViewHolder( final WarningAdapter owner )
	{
		this.owner = owner;
	}
	TextView nameView;
	CheckBox checkBox;

}
