/*
 * Backs the picker's confirm button by copying the picker's latest formatted text, which
 * onDateChanged keeps current, into the target view.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;
import android.widget.TextView;

final class DateTimeConfirmListener implements DialogInterface.OnClickListener
{
	final DateTimePicker picker;
	private final TextView target;
	
	DateTimeConfirmListener(DateTimePicker picker, TextView v) {
		this.picker = picker;
		this.target = v;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		target.setText(picker.dateTimeText);
	}

}
