/*
 * Handles the reply to a family-number submit. In both cases it hides the loading indicator, then
 * shows either the status message on error or a success toast. The edited rows are left as they
 * are.
 */
package com.belladex.puzzlestar.custody.terminal.setting.familynumber;

import cn.elviren.lib.app.http.HttpEventListener;

final class FamilyNumberSubmitListener implements HttpEventListener {
    final FamilyNumberActivity activity;

    FamilyNumberSubmitListener(FamilyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponseError(int errorCode, String error) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, error);
    }

    @Override
    public final void onRequestFinish(Object responseData) {

        activity.hideLoading();
        activity.showToast("提交成功");

    }
}
