/*
 * Back-button click handler that cancels the weekday dialog, which ends in its animated dismiss.
 */
package com.belladex.puzzlestar.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{

	final WeekdayPickerDialog owner;

	DismissClickListener(WeekdayPickerDialog dialog)
	{
		super();
		owner = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		owner.cancel();
	}
}
