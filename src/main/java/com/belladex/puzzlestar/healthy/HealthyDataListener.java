package com.belladex.puzzlestar.healthy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.HealthyResp;

/**
 * Puts the response step count on the progress view as its score.
 */
final class HealthyDataListener
        implements HttpEventListener
{

    /**
     * Expects a HealthyResp with non-null data.
     */
    public final void onRequestFinish(Object obj)
    {
        HealthyResp healthyresp = (HealthyResp)obj;
        fragment.hideLoading();
        fragment.progressView.setScore(healthyresp.getData().getStepcount());
    }

    public final void onResponseError(int i, String s)
    {
        fragment.hideLoading();
        fragment.showStatusMessage(i, s);
    }

    HealthyDataListener(HealthyFragment healthyfragment)
    {
        fragment = healthyfragment;
    }

    final HealthyFragment fragment;
}
