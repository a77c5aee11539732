/*
 * Closes out a checkbox request. Success only hides loading, while an error hides loading, shows
 * the status code and message, and flips the box.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.widget.CheckBox;

import cn.elviren.lib.app.http.HttpEventListener;

final class ErrorRevertCheckBoxListener implements HttpEventListener {

    private final CheckBox box;
    final SettingFragment fragment;

    ErrorRevertCheckBoxListener(SettingFragment fragment, CheckBox view) {
        this.fragment = fragment;
        this.box = view;
    }

    @Override
    public final void onRequestFinish(Object response) {
        fragment.hideLoading();
    }

    @Override
    public final void onResponseError(final int retCode, final String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
        // Inverting the current state undoes a toggle made before the request: a checked box
        // becomes unchecked, and an unchecked one becomes checked.
        if (box.isChecked()) {
            box.setChecked(false);
        } else {
            box.setChecked(true);
        }
    }
}
