/*
 * Backs the picker dialog's cancel button; its body does nothing, so the target text keeps its old
 * value.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;

/**
 * 日期时间选择器-取消
 */
final class DateTimeCancelListener implements DialogInterface.OnClickListener
{
	final DateTimePicker picker;
	
	DateTimeCancelListener(DateTimePicker picker) {
		this.picker = picker;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}

}
