/*
 * Holds the WeekdayPickerDialog passed to its constructor, so that onCancel can reach that
 * dialog's weekdaySelectListener field when the dialog is cancelled.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;

/**
 * Cancel listener that the dialog registers for itself. It fires after either title button calls
 * cancel().
 */
final class WeekdayCancelListener implements DialogInterface.OnCancelListener
{

	final WeekdayPickerDialog owner;

	WeekdayCancelListener(WeekdayPickerDialog dialog)
	{
		super();
		owner = dialog;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (owner.weekdaySelectListener != null)
		{
			// nothing is reported to the listener on cancel
		}
	}
}
