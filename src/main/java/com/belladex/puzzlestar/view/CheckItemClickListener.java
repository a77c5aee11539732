/*
 * Ties one check box row to the host dialog's selectedDays: a click adds the row's name when the
 * box is now checked and removes it otherwise.
 */
package com.belladex.puzzlestar.view;

import android.view.View;
import android.widget.CheckBox;

final class CheckItemClickListener implements View.OnClickListener
{
	final StringCheckAdapter owner;
	private final String item;

    CheckItemClickListener(StringCheckAdapter owner, String item) {
        this.owner = owner;
        this.item = item;
    }
	
	@Override
	public final void onClick(View v)
	{
        if (((CheckBox) v).isChecked()) {
        	owner.host.selectedDays.add(item);
        } else {
        	owner.host.selectedDays.remove(item);
        }
	}

}
