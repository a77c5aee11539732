/*
 * Callback for an alarm checkbox click, receiving the box, its type key and "1" or "0".
 */
package com.belladex.puzzlestar.custody.terminal.setting.warning;

import android.widget.CheckBox;

public interface WarningStatusListener
{
	void onCheckChanged( final CheckBox view, final String type, final String status );
}
