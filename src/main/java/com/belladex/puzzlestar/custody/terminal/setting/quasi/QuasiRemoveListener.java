/*
 * Handles the delete request's reply. On success it hides the loading indicator and removes the
 * captured entry from the adapter locally instead of refetching. On failure it hides the indicator
 * and shows the status message, leaving the row in place.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.QuasiResp;

final class QuasiRemoveListener implements HttpEventListener {

    final QuasiActivity activity;
    private final QuasiResp.QuasiData data;

    QuasiRemoveListener(QuasiActivity activity, QuasiResp.QuasiData data){
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onRequestFinish(Object response) {
        activity.hideLoading();
        activity.adapter.removeItem(data);
    }

    @Override
    public final void onResponseError(int errorCode, String errorMessage) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, errorMessage);
    }
}
