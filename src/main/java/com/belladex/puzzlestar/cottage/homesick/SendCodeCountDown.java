/*
 * Runs a 60-second countdown after a code is sent. Each second it shows the remaining whole
 * seconds on sendCodeButton and keeps the button unclickable; at the end it restores the text and
 * clickability.
 */
package com.belladex.puzzlestar.cottage.homesick;

import android.os.CountDownTimer;

final class SendCodeCountDown extends CountDownTimer {
    final RegisterActivity activity;

    public SendCodeCountDown(RegisterActivity activity) {
        super(60 * 1000, 1 * 1000);
        this.activity = activity;
    }

    public void onFinish() {
        activity.sendCodeButton.setText("重新获取");
        activity.sendCodeButton.setClickable(true);
    }

    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setClickable(false);
        // Integer division drops the fraction, so 59400 ms left shows as 59.
        activity.sendCodeButton.setText((millisUntilFinished / 1000) + "秒");
    }
}
