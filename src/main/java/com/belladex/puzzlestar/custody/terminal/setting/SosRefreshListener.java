/*
 * After an SOS setting request succeeds, hides loading and reloads the SOS settings through the
 * fragment. An error hides loading and shows the status code and message instead.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

final class SosRefreshListener implements HttpEventListener {
    final SettingFragment fragment;

    SosRefreshListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        fragment.hideLoading();
        fragment.loadSosSettings();

    }

    @Override
    public final void onResponseError(final int retCode, final String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
    }
}
