package com.belladex.puzzlestar.custody.terminal.setting;

import android.widget.CheckBox;

import com.belladex.puzzlestar.custody.terminal.setting.warning.WarningStatusListener;

/**
 * Relays a warning checkbox change to the fragment, with its state and least speed as strings.
 */
final class WarningCheckAdapter implements WarningStatusListener {
    final SettingFragment fragment;

    WarningCheckAdapter(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(CheckBox view, String isChecked, String leastSpeed) {
        fragment.updateCheckBoxSetting(view, isChecked, leastSpeed);
    }
}
