package com.belladex.puzzlestar.custody.terminal.setting;

import android.widget.CheckBox;

import com.belladex.puzzlestar.custody.terminal.setting.warning.WarningStatusListener;

/**
 * Relays a warning checkbox change to the fragment, with its type and state as strings.
 */
final class WarningCheckAdapter implements WarningStatusListener {
    final SettingFragment fragment;

    WarningCheckAdapter(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(CheckBox view, String type, String status) {
        fragment.updateWarningSetting(view, type, status);
    }
}
