/*
 * Handles the reply to a delete request for one schedule entry. The entry is removed from the list
 * adapter only after the server confirms; on error the entry stays and the status message is
 * shown.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;

final class DeleteRequestListener implements HttpEventListener {
    final KiDoDormancyActivity activity;
    private final KiDoDormancyResp.KiDoDormancyData data;

    DeleteRequestListener(KiDoDormancyActivity activity, KiDoDormancyResp.KiDoDormancyData item) {
        this.activity = activity;
        this.data = item;
    }

    @Override
    public final void onRequestFinish(Object response) {
        activity.hideLoading();
        activity.adapter.removeItem(data);
    }

    @Override
    public final void onResponseError(int statusCode, String msg) {
        activity.hideLoading();
        activity.showStatusMessage(statusCode, msg);
    }
}
