/*
 * Reports the result of a shutdown request: success hides loading and shows a success toast, while
 * an error hides loading and shows the status code and message.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

final class ShutdownResultListener implements HttpEventListener {
    final SettingFragment fragment;

    ShutdownResultListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(final Object response) {
        fragment.hideLoading();
        fragment.showToast("关机成功");
    }

    @Override
    public final void onResponseError(int retCode, String errMsg) {
        fragment.hideLoading();
        fragment.showStatusMessage(retCode, errMsg);
    }
}
