/*
 * Receives the delete result for one entry. On success, it hides the loading view and removes that
 * entry from the adapter. On error, it shows the status and leaves the list unchanged.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.PositioningResp;

final class PositioningDeleteResultListener implements HttpEventListener{

    final PositioningActivity activity;

    /**
     * Fixed when the request is sent, so the removal targets the deleted entry even if rows were
     * rebound in the meantime.
     */
    private final PositioningResp.PositioningData data;

    PositioningDeleteResultListener(PositioningActivity activity, PositioningResp.PositioningData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onRequestFinish(Object t) {
        activity.hideLoading();
        activity.adapter.removeItem(data);
    }

    @Override
    public void onResponseError(int statusCode, String errorMessage) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, errorMessage);
    }
}
