/*
 * Handles the reply to the fragment's current-health request: on success it hides the loading
 * indicator and puts the reply's step count on the fragment's progress view; on error it hides
 * loading and reports the status code and message.
 */
package com.belladex.puzzlestar.healthy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.HealthyResp;

final class HealthyDataListener
        implements HttpEventListener
{

    public final void onRequestFinish(Object response)
    {
        HealthyResp healthyResp = (HealthyResp)response;
        fragment.hideLoading();
        fragment.progressView.setScore(healthyResp.getData().getStepcount());
    }

    public final void onResponseError(int statusCode, String message)
    {
        fragment.hideLoading();
        fragment.showStatusMessage(statusCode, message);
    }

    HealthyDataListener(HealthyFragment fragment)
    {
        this.fragment = fragment;
    }

    final HealthyFragment fragment;
}
