/*
 * Handles the add request's reply. Success hides the loading indicator, closes the open dialog and
 * refetches the whole list; failure hides the indicator and shows the status message, leaving the
 * dialog open for another try.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import cn.elviren.lib.app.http.HttpEventListener;

final class WhiteListAddListener implements HttpEventListener {

    final QuasiActivity activity;

    WhiteListAddListener(QuasiActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object response) {
        activity.hideLoading();
        activity.dialog.dismiss();
        activity.loadQuasiList();
    }

    @Override
    public final void onResponseError(int errorCode, String errorMessage) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, errorMessage);
    }
}
