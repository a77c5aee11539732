/*
 * Reacts to a terminal picked in the selection dialog, reaching the fragment through the parent
 * listener.
 */
package com.belladex.puzzlestar.healthy;

import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.view.OnMovetSelectedListener;

final class TerminalSelectListener
        implements OnMovetSelectedListener
{

    TerminalSelectListener(TerminalListListener parent)
    {
        this.parent = parent;
    }

    public final void onMovetSelected(CommMovetResp item)
    {
        SignInResp.terminalInfo terminal = (SignInResp.terminalInfo)item.getData();
        // A terminal with either of these two brand numbers, compared ignoring case, only triggers
        // a toast and leaves terminalNum unchanged. Any other terminal becomes the current one and
        // its details are reloaded.
        if(terminal.getBrandNumber().equalsIgnoreCase("yizhixing") || terminal.getBrandNumber().equalsIgnoreCase("Gourd"))
        {
            parent.fragment.showToast("\u5F53\u524D\u54C1\u724C\u7EC8\u7AEF\u4E0D\u652F\u6301\u8BE5\u529F\u80FD");
        } else
        {
            parent.fragment.terminalNum = terminal.getTerminalNum();
            parent.fragment.loadDetails();
        }
    }

    final TerminalListListener parent;
}
