/*
 * Closes the SOS dialog when the view it is attached to is clicked.
 */
package com.belladex.puzzlestar.custody.terminal.setting.sos;

import android.view.View;

final class SosDismissListener implements View.OnClickListener
{
	final SosDialogFragment fragment;
	
	SosDismissListener( final SosDialogFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick( final View view )
	{
		fragment.dismiss();
	}
}
