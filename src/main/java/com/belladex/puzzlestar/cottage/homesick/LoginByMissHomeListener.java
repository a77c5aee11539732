/*
 * Handles the reply to SickLoginActivity.requestLogin. On success it saves the response and an
 * expiry time, then starts the SDK login. On error it shows the status message.
 */
package com.belladex.puzzlestar.cottage.homesick;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.LoginByMissHomeResp;
import com.belladex.puzzlestar.util.SessionManager;

final class LoginByMissHomeListener implements HttpEventListener {
    final SickLoginActivity activity;

    LoginByMissHomeListener(SickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish(Object resp) {
        LoginByMissHomeResp response = (LoginByMissHomeResp) resp;
        activity.hideLoading();

        // save every time.
        SessionManager.saveMissHomeResp(activity, response);
        // The expiry is the current time plus getExpireTime hours. On the next start, onCreate
        // compares it with the current time to decide whether the saved response can be reused.
        SessionManager.saveSsoExpireTime(activity, activity.expireTimeAfterHours(response.getExpireTime()));

        activity.loginWithResponse(response);
    }

    @Override
    public void onResponseError(int errCode, String errMsg) {
        activity.hideLoading();

        activity.showStatusMessage(errCode, errMsg);
    }
}
