/*
 * Callback for the registration request. Success only hides loading; an error also passes errCode
 * and errMsg to showStatusMessage.
 */
package com.belladex.puzzlestar.cottage.homesick;

import cn.elviren.lib.app.http.HttpEventListener;

final class RegisterListener implements HttpEventListener {
    final RegisterActivity activity;

    RegisterListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish(Object resp) {
        activity.hideLoading();
    }

    @Override
    public void onResponseError(int errCode, String errMsg) {
        activity.hideLoading();
        activity.showStatusMessage(errCode, errMsg);
    }
}
