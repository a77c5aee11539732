/*
 * Handles login status broadcasts, reading the new_status and reason extras, which default to -1
 * when missing. Statuses 0 and 4 show the message for the reason, 1 opens the next screen, and 2
 * retries the login once. Statuses 0, 2 and 4 always cancel the timeout timer and hide loading;
 * any other value is ignored.
 */
package com.belladex.puzzlestar.cottage.homesick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belladex.puzzlestar.cottage.homesick.home.HomeActivity;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;

final class LoginStatusReceiver extends BroadcastReceiver {
    final SickLoginActivity activity;

    LoginStatusReceiver(SickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("new_status", -1);
        int reason = intent.getIntExtra("reason", -1);
        switch (status) {
            case 0:
                activity.loginTimer.cancel();
                activity.hideLoading();
                activity.showAlert(SickLoginActivity.loginErrorMessage(reason));
                break;

            case 1:
                // loginResultPending starts true and is cleared here, so a repeated status 1
                // broadcast cannot open a second screen.
                if (activity.loginResultPending) {
                    activity.loginTimer.cancel();
                    activity.hideLoading();
                    activity.loginResultPending = false;
                    // The stoke_num extra chooses the next screen. 0 opens HomeActivity, and 1
                    // opens CallActivity with the intent's phone extra. Any other value opens
                    // nothing, but the activity still finishes.
                    switch (activity.getIntent().getExtras().getInt("stoke_num")) {
                        case 0:
                            activity.openActivity(HomeActivity.class, null);
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", activity.getIntent().getExtras().getString("phone"));
                            activity.openActivity(CallActivity.class, bundle);
                            break;
                    }
                    
                    activity.finish();
                }
                break;

            case 2:
                activity.hideLoading();
                activity.loginTimer.cancel();

                // onCreate sets autoLogin to true. The first status 2 clears it and requests a
                // fresh login; any later status 2 shows the manual-login alert instead.
                if (activity.autoLogin) {

                    activity.autoLogin = false;

                    activity.requestLogin();

                } else {
                    activity.showAlert("登录失败，请手动点击登录");
                }

                break;

            case 4:
                activity.loginTimer.cancel();
                activity.hideLoading();
                activity.showAlert(SickLoginActivity.loginErrorMessage(reason));
                break;

            default:
                break;
        }
    }
}
