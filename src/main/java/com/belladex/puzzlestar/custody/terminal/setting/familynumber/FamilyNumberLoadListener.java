/*
 * Handles the reply to the family-number load request. On error it hides loading and shows the
 * status message, so the submit button stays hidden. On success it fills the rows, and only then
 * makes the submit button visible.
 */
package com.belladex.puzzlestar.custody.terminal.setting.familynumber;

import android.view.View;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.FamilyNumberResp;

final class FamilyNumberLoadListener implements HttpEventListener {
    final FamilyNumberActivity activity;

    FamilyNumberLoadListener(FamilyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponseError(int errorCode, String error) {
        activity.hideLoading();
        activity.showStatusMessage(errorCode, error);
    }

    @Override
    public final void onRequestFinish(Object responseData) {
        // The load request is expected to deliver a FamilyNumberResp here.
        FamilyNumberResp resp = (FamilyNumberResp)responseData;
        activity.hideLoading();
        activity.showFamilyNumbers(resp.getData());
        activity.submitButton.setVisibility(View.VISIBLE);
    }
}
