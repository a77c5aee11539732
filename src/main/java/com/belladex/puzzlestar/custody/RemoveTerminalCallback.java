/*
 * Receives the outcome of a request to remove one terminal. On success it hides the loading
 * indicator, drops that terminal from the fragment's list and redraws the terminal views; on error
 * it hides the indicator and shows the code and message.
 */
package com.belladex.puzzlestar.custody;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.SignInResp.terminalInfo;

final class RemoveTerminalCallback implements HttpEventListener {

    private final terminalInfo terminalInfo;

    final CustodyFragment fragment;

    RemoveTerminalCallback(CustodyFragment fragment, terminalInfo info) {
        this.fragment = fragment;
        this.terminalInfo = info;
    }

    @Override
    public final void onRequestFinish(Object result) {
        this.fragment.hideLoading();
        this.fragment.terminalList.remove(this.terminalInfo);
        CustodyFragment.updateTerminalViews(this.fragment);
    }

    @Override
    public final void onResponseError(int code, String message) {
        this.fragment.hideLoading();
        this.fragment.showStatusMessage(code, message);
    }
}
