/*
 * Receives the outcome of one delete request for a single enclosure. Both paths hide the loading
 * indicator. On success, that same EnclosureData object is removed from the adapter without a
 * reload; on error, the status message is shown.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.EnclosureResp.EnclosureData;

final class DeleteListener implements HttpEventListener {
    final EnclosureActivity activity;
    private final EnclosureData enclosure;

    DeleteListener(EnclosureActivity activity, EnclosureData enclosure) {
        this.activity = activity;
        this.enclosure = enclosure;
    }

    @Override
    public final void onRequestFinish(Object response) {
        activity.hideLoading();
        activity.adapter.removeEnclosure(enclosure);
    }

    @Override
    public final void onResponseError(int errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, errorMsg);
    }
}
