/*
 * Handles clicks on settings list checkboxes, using the row map stored in the checkbox tag. The
 * mosquito row opens the duration dialog when turned on and sends an off setting when turned off;
 * the key-sound row sends its new state at once. Rows with any other "local" value, or none, are
 * ignored.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

final class SettingItemClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingItemClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CheckBox box = (CheckBox) view;
        HashMap<String, Object> map = (HashMap) view.getTag();
        if (map.get("local") != null) {
            if (map.get("local").toString().equalsIgnoreCase("mosquito")) {
                // The click has already toggled the box, so checked means the user just turned it
                // on.
                if (box.isChecked()) {
                    this.fragment.showMosquitoDialog(box);
                } else {
                    // In this branch the box is unchecked, so both state and duration go out as
                    // "0".
                    this.fragment.setMosquitoSwitch(box, "0", box.isChecked() ? "1" : "0");
                }
            }

            if (map.get("local").toString().equalsIgnoreCase("voice")) {
                this.fragment.setVoiceSwitch(box);
            }
        }
    }
}
