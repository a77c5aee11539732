/*
 * Turns the health-details reply into the fragment's bar chart: one group per returned entry, each
 * holding a single bar with that entry's step count and titled by its day of month plus a fixed
 * suffix.
 */
package com.belladex.puzzlestar.healthy;

import android.graphics.Color;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.HealthyDetailsResp;

final class HealthyDetailsListener
        implements HttpEventListener
{

    public final void onRequestFinish(Object response)
    {
        HealthyDetailsResp detailsResp = (HealthyDetailsResp)response;
        fragment.healthyDetails = detailsResp.getData();
        fragment.barChart.setGroupCount(fragment.healthyDetails.size());
        fragment.barChart.setDataCount(1);
        String[] dayTitles = new String[fragment.healthyDetails.size()];
        for(int i = 0; i < fragment.healthyDetails.size(); i++)
        {
            // Reads the first ten characters as yyyy-MM-dd and keeps the third dash-separated
            // part, so a value starting with a yyyy-MM-dd date gives dd followed by the suffix; a
            // string shorter than ten characters makes substring throw.
            dayTitles[i] = (new StringBuilder()).append(fragment.healthyDetails.get(i).getDatetimes().substring(0, 10).split("-")[2]).append("\u65E5").toString();
            // The step count arrives as a string, and a non-numeric value makes parseFloat throw
            // NumberFormatException.
            fragment.barChart.setGroupData(i, new float[] {
                Float.parseFloat(fragment.healthyDetails.get(i).getStepcount())
            });
        }

        fragment.barChart.setBarColor(new int[] {
            Color.rgb(77, 186, 122)
        });
        fragment.barChart.setGroupTitle(dayTitles);
        // Redraws the chart after its groups, titles and color have changed.
        fragment.barChart.invalidate();
    }

    public final void onResponseError(int statusCode, String message)
    {
        fragment.hideLoading();
        fragment.showStatusMessage(statusCode, message);
    }

    HealthyDetailsListener(HealthyFragment fragment)
    {
        this.fragment = fragment;
    }

    final HealthyFragment fragment;
}
