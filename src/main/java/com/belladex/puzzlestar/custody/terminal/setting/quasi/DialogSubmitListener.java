/*
 * Routes the dialog's validated name and number to QuasiActivity, choosing between adding and
 * updating by the mode fixed at construction.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import com.belladex.puzzlestar.http.resp.QuasiResp;

/**
 * Mode 0 (no data) adds the submitted entry through addWhiteList; mode 1 updates the given entry.
 */
final class DialogSubmitListener implements SubmitCallback {

    final QuasiActivity activity;
    private final int mode;
    private final QuasiResp.QuasiData data;

    DialogSubmitListener(QuasiActivity activity){
        this.activity = activity;
        this.mode = 0;
        this.data = null;
    }

    DialogSubmitListener(QuasiActivity activity, int mode, QuasiResp.QuasiData data){
        this.activity = activity;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onSubmit(String name, String value) {
        // Any mode other than 0 takes the update path, so mode 2 would update too. The update path
        // passes data on, which the one-argument constructor leaves null.
        if (mode == 0) {
            activity.addWhiteList(name, value);
        } else {
            activity.updateWhiteList(name, value, data);
        }
    }
}
