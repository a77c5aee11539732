/*
 * Confirms a terminal deletion from a dialog: whichever button index arrives, the terminal
 * captured at construction is handed to the fragment's removeTerminal.
 */
package com.belladex.puzzlestar.custody;

import android.content.DialogInterface;

import com.belladex.puzzlestar.http.resp.SignInResp.terminalInfo;

final class DeleteTerminalClickListener implements DialogInterface.OnClickListener {

    private final terminalInfo terminalInfo;

    final CustodyFragment fragment;

    DeleteTerminalClickListener(CustodyFragment fragment, terminalInfo info) {
        this.fragment = fragment;
        this.terminalInfo = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.removeTerminal(this.terminalInfo);
    }
}
