/*
 * Handles the reply to the request started by HomeFragment.loadEducation. It hides the loading
 * indicator in both outcomes, then passes the data to handleEducation on success, or the status
 * and message to showStatusMessage on error.
 */
package com.belladex.puzzlestar.home;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.EducationByTokenResp;

final class EducationResponseListener implements HttpEventListener {
    final HomeFragment fragment;

    EducationResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRequestFinish(Object item) {
        EducationByTokenResp educationResp = (EducationByTokenResp)item;
        fragment.hideLoading();
        fragment.handleEducation(educationResp.getData());
    }

    public final void onResponseError(int status, String message) {
        fragment.hideLoading();
        fragment.showStatusMessage(status, message);
    }
}
