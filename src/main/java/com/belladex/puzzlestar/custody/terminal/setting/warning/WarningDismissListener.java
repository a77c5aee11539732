/*
 * Closes the alarm dialog when the view it is attached to is clicked.
 */
package com.belladex.puzzlestar.custody.terminal.setting.warning;

import android.view.View;

final class WarningDismissListener implements View.OnClickListener
{
	final WarningDialogFragment fragment;
	
	WarningDismissListener( final WarningDialogFragment fragment )
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick( final View view )
	{
		fragment.dismiss();
	}
}
