/*
 * Turns a tap on a schedule's check box into a status change on KiDoDormancyActivity: 1 when the
 * box is now checked, 0 when it is unchecked.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener {
    final KiDoDormancyActivity activity;

    CheckBoxClickListener(KiDoDormancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // CompoundButton toggles itself before click listeners run, so isChecked already holds the
        // new state.
        final CheckBox statusCheck = (CheckBox) v;
        if (statusCheck.isChecked()) {
            activity.updateStatus(1, statusCheck);
        } else {
            activity.updateStatus(0, statusCheck);
        }
    }
}
