/*
 * Receives the terminal list and ends the pull-to-refresh animation and loading indicator on both
 * success and error. On success it stores the list and redraws the terminal pager.
 */
package com.belladex.puzzlestar.custody;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.TerminalResp;

final class CustodyTerminalListCallback implements HttpEventListener {
    final CustodyFragment fragment;

    CustodyTerminalListCallback(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(Object response) {

        TerminalResp resp = (TerminalResp) response;

        this.fragment.pullRefreshView.onRefreshComplete();

        this.fragment.hideLoading();

        // Must be stored before updateTerminalViews, which reads this field rather than taking the
        // list as an argument.
        this.fragment.terminalList = resp.getData();
        CustodyFragment.updateTerminalViews(this.fragment);
    }

    @Override
    public final void onResponseError(int status, String message) {
        this.fragment.pullRefreshView.onRefreshComplete();
        this.fragment.hideLoading();
        this.fragment.showStatusMessage(status, message);
    }
}
