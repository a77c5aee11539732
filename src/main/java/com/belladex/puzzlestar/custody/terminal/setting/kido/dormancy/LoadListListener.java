/*
 * Completes the list fetch started by KiDoDormancyActivity.loadList. The response, cast to
 * KiDoDormancyResp, replaces the adapter's items; an error leaves the current list shown and
 * reports the status message. Both paths clear the loading indicator.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;

final class LoadListListener implements HttpEventListener {
    final KiDoDormancyActivity activity;

    LoadListListener(KiDoDormancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestFinish(Object response) {
        KiDoDormancyResp resp = (KiDoDormancyResp) response;
        activity.hideLoading();
        activity.adapter.setItems(resp.getData());
    }

    @Override
    public final void onResponseError(int statusCode, String msg) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, msg);
    }
}
