/*
 * Receives the outcome of the status change started by KiDoDormancyActivity.updateStatus. It keeps
 * the requested state and the box that triggered the change, so a refused change can be undone on
 * screen.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.widget.CheckBox;

import cn.elviren.lib.app.http.HttpEventListener;

final class CheckBoxRequestListener implements HttpEventListener {
    final KiDoDormancyActivity activity;
    /**
     * The state that was sent to the server; it picks which value the box is reset to on error.
     */
    private final int state;
    private final CheckBox checkBox;

    CheckBoxRequestListener(KiDoDormancyActivity activity, int state,
                            CheckBox checkBox) {
        this.activity = activity;
        this.state = state;
        this.checkBox = checkBox;
    }

    @Override
    public final void onRequestFinish(Object response) {
        // On success the box already shows the new state, so only the loading indicator is
        // cleared.
        activity.hideLoading();
    }

    @Override
    public final void onResponseError(int statusCode, String msg) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, msg);
        // The watch kept its state, so the box goes back to it: checked when 0 was refused,
        // unchecked otherwise.
        if (state != 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
