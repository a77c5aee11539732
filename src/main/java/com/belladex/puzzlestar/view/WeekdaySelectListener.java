/*
 * Receives the list of selected weekday strings when the weekday dialog's Done is pressed.
 */
package com.belladex.puzzlestar.view;

import java.util.List;

public interface WeekdaySelectListener
{
	public abstract void onDaysSelected(List<String> weekdays);

}
