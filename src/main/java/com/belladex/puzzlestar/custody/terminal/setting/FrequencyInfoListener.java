package com.belladex.puzzlestar.custody.terminal.setting;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.MosquitoStatuResp;

/**
 * Neither the status result nor an error changes the fragment's state here.
 */
final class FrequencyInfoListener implements HttpEventListener {
    final SettingFragment fragment;

    FrequencyInfoListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponseError(int retCode, String errMsg) {
    }

    @Override
    public final void onRequestFinish(Object response) {
        MosquitoStatuResp mosquitoStatuResp = (MosquitoStatuResp) response;

        mosquitoStatuResp.getData();

    }

}
