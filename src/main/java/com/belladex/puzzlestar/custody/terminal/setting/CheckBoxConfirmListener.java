/*
 * Closes out a request started from a checkbox. Success hides loading and leaves the box as it is,
 * while an error hides loading and shows the status code and message without touching the box.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.widget.CheckBox;

import cn.elviren.lib.app.http.HttpEventListener;

final class CheckBoxConfirmListener implements HttpEventListener {

    private final CheckBox box;
    final SettingFragment fragment;

    CheckBoxConfirmListener(SettingFragment fragment, CheckBox view) {
        this.fragment = fragment;
        this.box = view;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        fragment.hideLoading();
        // Writes the box's current state back to it, so the checked state the user chose stays.
        if (box.isChecked()) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
    }

    @Override
    public final void onResponseError(final int retCode, final String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
    }
}
