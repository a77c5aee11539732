/*
 * Handles a tap on a terminal avatar, reading the terminal from the view tag set by
 * CustodyTerAdapter.
 */
package com.belladex.puzzlestar.custody;

import android.view.View;

import com.belladex.puzzlestar.http.resp.SignInResp;

final class CustodyTerminalItemClickListener implements View.OnClickListener {
    final CustodyFragment fragment;

    CustodyTerminalItemClickListener(CustodyFragment custodyFragment) {
        fragment = custodyFragment;
    }

    @Override
    public final void onClick(View view) {
        // Stored on the fragment before branching, so it reflects the last tapped terminal even
        // when a dialog follows.
        this.fragment.selectedTerminal = (SignInResp.terminalInfo) view.getTag();
        // The brand number is matched case-insensitively. The three known brands go to
        // openTerminalApp with a fixed package, and any other brand is opened through
        // CustodyFragment.openTerminal.
        if (this.fragment.selectedTerminal.getBrandNumber().equalsIgnoreCase("lezhi")) {
            this.fragment.openTerminalApp(this.fragment.selectedTerminal.getBrandNumber(),
                    "com.gsww.emp.activity");
        } else if (this.fragment.selectedTerminal.getBrandNumber().equalsIgnoreCase("nenglong")) {
            this.fragment.openTerminalApp(this.fragment.selectedTerminal.getBrandNumber(),
                    "com.nenglong.jxhd.client.yxt2.activity");
        } else if (this.fragment.selectedTerminal.getBrandNumber().equalsIgnoreCase("greennetwork")) {
            this.fragment.openTerminalApp(this.fragment.selectedTerminal.getBrandNumber(),
                    "com.gwchina.tylw.parent");
        } else {
            this.fragment.openTerminal((SignInResp.terminalInfo) view.getTag());
        }
    }
}
