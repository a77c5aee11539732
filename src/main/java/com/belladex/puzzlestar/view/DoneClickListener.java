/*
 * Done handler: it hands the dialog's selectedDays to the listener stored by setListener, which
 * must be set first, and then cancels the dialog.
 */
package com.belladex.puzzlestar.view;

import android.view.View;

final class DoneClickListener implements View.OnClickListener
{

	final WeekdayPickerDialog owner;

	DoneClickListener(WeekdayPickerDialog dialog)
	{
		super();
		owner = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		owner.weekdaySelectListener.onDaysSelected(owner.selectedDays);
		owner.cancel();
	}
}
