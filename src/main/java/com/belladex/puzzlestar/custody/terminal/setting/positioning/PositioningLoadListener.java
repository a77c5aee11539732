package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.PositioningResp;

/**
 * Receives the list fetch started by PositioningActivity.loadList. On success, it replaces the
 * adapter's whole list with the response data; on error, it shows the status and keeps the old
 * list. Both paths hide the loading view.
 */
final class PositioningLoadListener implements HttpEventListener {

    final PositioningActivity activity;

    PositioningLoadListener(PositioningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish(Object t) {
        // The cast runs before hideLoading, so a result that is not a PositioningResp throws with
        // the loading view still up.
        PositioningResp positioningResp = (PositioningResp) t;
        activity.hideLoading();
        activity.adapter.setItems(positioningResp.getData());
    }

    @Override
    public void onResponseError(int statusCode, String errorMessage) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, errorMessage);
    }
}
