package com.belladex.puzzlestar.custody;

import android.os.Bundle;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.http.resp.SignInResp.UserData;
import com.belladex.puzzlestar.http.resp.SignInResp.terminalInfo;
import com.belladex.puzzlestar.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * On a successful switch, stores the chosen terminal in the session and opens its screen; on error
 * only reports the message.
 */
final class OpenTerminalCallback implements HttpEventListener {

    private final terminalInfo terminalInfo;

    final CustodyFragment fragment;

    OpenTerminalCallback(CustodyFragment fragment, terminalInfo info) {
        this.fragment = fragment;
        this.terminalInfo = info;
    }

    @Override
    public final void onRequestFinish(Object result) {
        this.fragment.hideLoading();
        UserData userData = SessionManager.getUserInfo(this.fragment.getActivity());
        // The stored user keeps only the terminal that was just selected
        if (userData.getTerminalInfo() != null) {
            userData.getTerminalInfo().clear();
            userData.getTerminalInfo().add(this.terminalInfo);
        } else {
            List<terminalInfo> terminals = new ArrayList<>();
            terminals.add(this.terminalInfo);
            userData.setTerminalInfo(terminals);
        }
        // Saved before opening TerminalActivity, whose onCreate reads the first stored terminal.
        SessionManager.saveUserInfo(this.fragment.getActivity(), userData);
        Bundle bundle = new Bundle();
        // select 1 makes TerminalActivity open on the location tab.
        bundle.putInt("select", 1);
        this.fragment.openActivity(TerminalActivity.class, bundle);
    }

    @Override
    public final void onResponseError(int code, String message) {
        this.fragment.hideLoading();
        this.fragment.showStatusMessage(code, message);
    }
}
