/*
 * Shows the warning settings dialog after a load request, hiding loading first. On success it
 * passes the parsed response, and on error it passes null.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.WarningResp;

final class WarningResultListener implements HttpEventListener {
    final SettingFragment fragment;

    WarningResultListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        WarningResp resp = (WarningResp) response;
        fragment.hideLoading();
        SettingFragment.showWarningDialog(fragment, resp);
    }

    /**
     * Errors pass null instead of a message, so showWarningDialog must accept null.
     */
    @Override
    public final void onResponseError(int retCode, String errMsg) {
        fragment.hideLoading();
        // No status message is shown on this path; the dialog opens either way.
        SettingFragment.showWarningDialog(fragment, null);
    }
}
