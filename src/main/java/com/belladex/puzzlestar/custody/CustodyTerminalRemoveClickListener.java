/*
 * Handles the remove button on a terminal cell: it takes the terminal from the button's tag and
 * asks the fragment for a confirm dialog quoting the terminal's name.
 */
package com.belladex.puzzlestar.custody;

import android.view.View;

import com.belladex.puzzlestar.http.resp.SignInResp.terminalInfo;

final class CustodyTerminalRemoveClickListener implements View.OnClickListener {
    final CustodyFragment fragment;

    CustodyTerminalRemoveClickListener(CustodyFragment custodyFragment) {
        this.fragment = custodyFragment;
    }

    @Override
    public final void onClick(View view) {
        terminalInfo ter = (terminalInfo) view.getTag();

        this.fragment.showRemoveDialog(
                new StringBuilder("是否要移除终端\"").append(ter.getbName()).append("\"？")
                .toString(), ter);
    }
}
