/*
 * Reads the mosquito setting returned by the server and hands the numeric part of its parameter
 * value to the fragment's adapter. Errors leave the adapter unchanged.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.MosquitoStatuResp;

final class MosquitoParamApplyListener implements HttpEventListener {
    final SettingFragment fragment;

    MosquitoParamApplyListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponseError(int retCode, String errMsg) {
    }

    @Override
    public final void onRequestFinish(Object response) {
        MosquitoStatuResp mosquitoStatuResp = (MosquitoStatuResp) response;

        // A reply without data leaves the adapter state as it was.
        if (mosquitoStatuResp.getData() != null) {
            // the param value has the form "x*value"
            String[] temp = mosquitoStatuResp.getData().getParamValue().split("\\*");
            // The asterisk is escaped because split takes a regex. For "2*1" the parts are "2" and
            // "1", so 1 goes to setMosquitoState.
            fragment.adapter.setMosquitoState(Integer.parseInt(temp[1]));
        }

    }

}
