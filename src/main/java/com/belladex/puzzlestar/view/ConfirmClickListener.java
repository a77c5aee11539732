/*
 * Positive-button handler for the time picker: on click it copies the helper's currentTime, the
 * HH:mm string last built by updateTitle, into the given TextView.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;
import android.widget.TextView;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{

    private final TextView textView;

    ConfirmClickListener(TimePickerHelper helper,
            TextView textView)
    {
        owner = helper;
        this.textView = textView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        textView.setText(owner.currentTime);
    }

    final TimePickerHelper owner;
}
