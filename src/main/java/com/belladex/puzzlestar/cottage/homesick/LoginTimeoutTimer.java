/*
 * Limits the SDK login to 15 seconds and does nothing on each 1-second tick. If nothing cancels it
 * first, it hides loading and shows a toast asking the user to log in again.
 */
package com.belladex.puzzlestar.cottage.homesick;

import android.os.CountDownTimer;

final class LoginTimeoutTimer extends CountDownTimer {
    final SickLoginActivity activity;

    public LoginTimeoutTimer(SickLoginActivity activity) {
        super(15 * 1000, 1 * 1000);
        this.activity = activity;
    }

    public void onFinish() {
        activity.hideLoading();
        activity.showToast("登录失败,请重新登录");
    }

    public void onTick(long millisUntilFinished) {

    }
}
