/*
 * Links the mosquito dialog's outcome back to the settings list checkbox that opened it.
 * Cancelling unchecks the box; confirming passes the chosen on/off value and duration to the
 * fragment, which sends them with that box.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.widget.CheckBox;

final class MosquitoSettingCallback implements com.belladex.puzzlestar.custody.terminal.setting.mosquito.MosquitoDialogCallback {
    private final CheckBox box;
    final SettingFragment fragment;

    MosquitoSettingCallback(SettingFragment fragment, CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public final void onCancel() {
        this.box.setChecked(false);
    }

    @Override
    public final void onConfirm(String duration, String onoff) {
        this.fragment.setMosquitoSwitch(this.box, onoff, duration);
    }
}
