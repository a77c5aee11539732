/*
 * Receives the result of the add request sent by HandlePositioningActivity.submitNew. On success,
 * it hides the loading view, sets RESULT_OK and finishes, which makes PositioningActivity reload
 * its list. On error, it shows the status and leaves the form open.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.app.Activity;

import cn.elviren.lib.app.http.HttpEventListener;

final class HandleAddResultListener implements HttpEventListener {

    final HandlePositioningActivity activity;

    HandleAddResultListener(HandlePositioningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish(Object t) {
        activity.hideLoading();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onResponseError(int statusCode, String errorMessage) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, errorMessage);
    }
}
