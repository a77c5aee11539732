/*
 * Caches the views of one SOS list row so a recycled row skips the findViewById lookups.
 */
package com.belladex.puzzlestar.custody.terminal.setting.sos;

import android.widget.LinearLayout;
import android.widget.TextView;

final class FamilyNumberViewHolder
{
	final FamilyNumberAdapter owner;
	
	FamilyNumberViewHolder( final FamilyNumberAdapter owner )
	{
		this.owner = owner;
	}

	LinearLayout layout;
	TextView phoneNameView;
	TextView phoneNumView;
}
