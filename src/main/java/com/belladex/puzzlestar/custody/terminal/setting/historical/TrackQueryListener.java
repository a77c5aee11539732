/*
 * Receives the reply to the history query for HistoricalTrackActivity. On success it clears the
 * map, stores the response, moves the camera and draws the line, then adds point markers. On error
 * it hides loading and shows the status.
 */
package com.belladex.puzzlestar.custody.terminal.setting.historical;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.HistoricalTrackResp;

final class TrackQueryListener implements HttpEventListener {
    final HistoricalTrackActivity activity;

    TrackQueryListener(HistoricalTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object responseData) {

        HistoricalTrackResp trackResp = (HistoricalTrackResp) responseData;
        activity.hideLoading();
        // Removes the previous line, its markers and any car marker before the new result is
        // drawn.
        activity.aMap.clear();
        // Must be set before the two calls below, because both read trackResp.
        activity.trackResp = trackResp;
        activity.fitCameraToTrack();
        activity.addTrackMarkers();

    }

    @Override
    public final void onResponseError(int errorCode, String error) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, error);
    }
}
