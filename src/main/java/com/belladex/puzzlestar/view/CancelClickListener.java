/*
 * Negative-button handler for the time picker dialog; its click does nothing further, so the
 * target TextView keeps its old text.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{

    CancelClickListener(TimePickerHelper helper)
    {
        owner = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }

    final TimePickerHelper owner;
}
