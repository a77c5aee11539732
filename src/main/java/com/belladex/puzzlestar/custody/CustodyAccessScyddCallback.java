/*
 * Runs after the account-update request sent by CustodyFragment.loginAccessScydd finishes. It
 * dismisses the loading indicator and launches another app's activity by explicit component,
 * passing along the signed-in account and the same token that was sent with the request. A launch
 * failure is caught and reported with a toast. A request error shows the server status message
 * instead.
 */
package com.belladex.puzzlestar.custody;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.util.SessionManager;

final class CustodyAccessScyddCallback implements HttpEventListener {
    /**
     * Same value the fragment passed to the update request, so the launched app receives exactly
     * the token sent with that request.
     */
    private final String accessToken;
    final CustodyFragment fragment;

    CustodyAccessScyddCallback(CustodyFragment fragment, String accessToken) {
        this.fragment = fragment;
        this.accessToken = accessToken;
    }

    @Override
    public final void onRequestFinish(Object result) {
        this.fragment.hideLoading();
        Context activity = this.fragment.getActivity();
        String account = SessionManager.getUserInfo(this
                .fragment
                .getActivity()).getAccount();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("com.gwchina.tylw.parent",
                    "com.gwchina.tylw.parent.activity.AccessScyddActivity"));
            intent.putExtra("user", account);
            intent.putExtra("token", this.accessToken);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "打开APP错误", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponseError(int status, String message) {
        this.fragment.hideLoading();
        this.fragment.showStatusMessage(status, message);
    }
}
