/*
 * Ends the add request. On success it sets RESULT_OK and closes the editor, which makes
 * KiDoDormancyActivity reload its list. On error the editor stays open with its input so the user
 * can retry.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.app.Activity;

import cn.elviren.lib.app.http.HttpEventListener;

final class SaveRequestListener implements HttpEventListener {
    final HandleKiDoDormancyActivity activity;

    SaveRequestListener(HandleKiDoDormancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object response) {
        activity.hideLoading();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onResponseError(int statusCode, String msg) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, msg);
    }
}
