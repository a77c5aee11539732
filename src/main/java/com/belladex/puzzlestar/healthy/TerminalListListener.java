/*
 * Handles the terminal-list reply. It refills the fragment's terminal list with display wrappers,
 * then opens a selection dialog over them, and TerminalSelectListener handles the choice. On error
 * it hides loading and reports the status.
 */
package com.belladex.puzzlestar.healthy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.http.resp.TerminalResp;
import com.belladex.puzzlestar.view.MovetSelectDialog;

final class TerminalListListener
        implements HttpEventListener
{

    public final void onRequestFinish(Object response)
    {
        TerminalResp terminalResp = (TerminalResp)response;
        fragment.hideLoading();
        // Cleared first so that repeated loads replace the list instead of appending duplicates.
        fragment.terminals.clear();
        for(int i = 0; i < terminalResp.getData().size(); i++)
        {
            CommMovetResp item = new CommMovetResp();
            item.setData(terminalResp.getData().get(i));
            // The display name is bName followed by the brand name in parentheses; for example,
            // bName A1 with brand X gives A1(X).
            item.setDisplayName((new StringBuilder()).append(terminalResp.getData().get(i).getbName()).append("(").append(terminalResp.getData().get(i).getBrandName()).append(")").toString());
            fragment.terminals.add(item);
        }

        MovetSelectDialog dialog = new MovetSelectDialog(fragment.getActivity());
        dialog.setItems(fragment.terminals);
        dialog.setOnMovetSelectedListener(new TerminalSelectListener(this));
        dialog.show();
    }

    public final void onResponseError(int statusCode, String message)
    {
        fragment.hideLoading();
        fragment.showStatusMessage(statusCode, message);
    }

    TerminalListListener(HealthyFragment fragment)
    {
        this.fragment = fragment;
    }

    final HealthyFragment fragment;
}
