/*
 * Handles the reply to the list fetch started by QuasiActivity.loadQuasiList. On success it hides
 * the loading indicator and hands the response's list to the adapter, replacing all rows; on error
 * it hides the indicator and shows the status message, leaving the old rows in place.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.QuasiResp;

final class ListRequestListener implements HttpEventListener {

    final QuasiActivity activity;

    ListRequestListener(QuasiActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object response) {
        QuasiResp resp = (QuasiResp) response;
        activity.hideLoading();
        activity.adapter.setItems(resp.getData());
    }

    @Override
    public final void onResponseError(int errorCode, String errorMessage) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, errorMessage);
    }
}
