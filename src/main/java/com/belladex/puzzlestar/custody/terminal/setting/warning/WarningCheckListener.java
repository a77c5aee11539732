/*
 * Reports a checkbox click to the fragment's WarningStatusListener, passing the alarm type from
 * the box's tag and its new state as "1" when checked or "0" otherwise.
 */
package com.belladex.puzzlestar.custody.terminal.setting.warning;

import android.view.View;
import android.widget.CheckBox;

final class WarningCheckListener implements View.OnClickListener {
    final WarningDialogFragment fragment;

    WarningCheckListener(WarningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        // CheckBox toggles itself before calling the click listener, so isChecked already gives
        // the new state.
        fragment.listener.onCheckChanged(checkBox, view.getTag().toString(), checkBox.isChecked() ? "1" : "0");
    }
}
