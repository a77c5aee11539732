package com.belladex.puzzlestar.custody.terminal.setting;

import android.content.DialogInterface;

/**
 * Shuts the watch down whichever dialog button is pressed, because the button index is not
 * checked.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ConfirmDialogClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        fragment.shutdownWatch();
    }
}
