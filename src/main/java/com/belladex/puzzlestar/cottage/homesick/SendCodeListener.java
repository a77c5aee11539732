/*
 * Callback for the code request. On success it hides loading, starts the 60-second button
 * countdown and shows a sent toast. On error it hides loading and shows the status message.
 */
package com.belladex.puzzlestar.cottage.homesick;

import cn.elviren.lib.app.http.HttpEventListener;

final class SendCodeListener implements HttpEventListener {
    final RegisterActivity activity;

    SendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish(Object resp) {
        activity.hideLoading();

        activity.countDownTimer.start();
        activity.showToast("短信发送成功");
    }

    @Override
    public void onResponseError(int errCode, String errMsg) {
        activity.hideLoading();
        activity.showStatusMessage(errCode, errMsg);
    }
}
