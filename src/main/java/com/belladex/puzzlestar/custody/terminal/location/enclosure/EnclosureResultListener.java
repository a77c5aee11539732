/*
 * Receives the outcome of an enclosure HTTP request for the activity. On success it hides the
 * loading indicator, returns RESULT_OK to the caller and closes the activity; on error it hides
 * loading and shows the error code and message, leaving the activity open.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.app.Activity;

import cn.elviren.lib.app.http.HttpEventListener;

final class EnclosureResultListener implements HttpEventListener {
    final HandleEnclosureActivity activity;

    EnclosureResultListener(HandleEnclosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object response) {
        activity.hideLoading();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onResponseError(int errorCode, String message) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, message);
    }
}
