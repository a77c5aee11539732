package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.EnclosureResp;

/**
 * The result is cast to EnclosureResp, and its data list replaces the adapter's list as a whole.
 */
final class LoadListener implements HttpEventListener {
    final EnclosureActivity activity;

    LoadListener(EnclosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object result) {
        EnclosureResp response = (EnclosureResp) result;
        activity.hideLoading();
        activity.adapter.setEnclosures(response.getData());
    }

    @Override
    public final void onResponseError(int errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, errorMsg);
    }
}
