package com.belladex.puzzlestar.healthy;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.CommMovetResp;
import com.belladex.puzzlestar.http.resp.TerminalResp;
import com.belladex.puzzlestar.view.MovetSelectDialog;

/**
 * Turns the terminal list into dialog items and lets the user pick one.
 */
final class TerminalListListener
        implements HttpEventListener
{

    public final void onRequestFinish(Object response)
    {
        TerminalResp terminalresp = (TerminalResp)response;
        fragment.hideLoading();
        // Cleared first so repeated loads do not pile up duplicates.
        fragment.terminals.clear();
        for(int i = 0; i < terminalresp.getData().size(); i++)
        {
            CommMovetResp commmovetresp = new CommMovetResp();
            commmovetresp.setData(terminalresp.getData().get(i));
            // The display name is "bName(BrandName)". For example, "Tom" with brand "X" gives
            // "Tom(X)".
            commmovetresp.setDisplayName((new StringBuilder()).append(terminalresp.getData().get(i).getbName()).append("(").append(terminalresp.getData().get(i).getBrandName()).append(")").toString());
            fragment.terminals.add(commmovetresp);
        }

        // Shown only after the list is fully built, so the dialog sees every item.
        MovetSelectDialog movetselectdialog = new MovetSelectDialog(fragment.getActivity());
        movetselectdialog.setItems(fragment.terminals);
        movetselectdialog.setOnMovetSelectedListener(new TerminalSelectListener(this));
        movetselectdialog.show();
    }

    public final void onResponseError(int statusCode, String message)
    {
        fragment.hideLoading();
        fragment.showStatusMessage(statusCode, message);
    }

    TerminalListListener(HealthyFragment healthyfragment)
    {
        fragment = healthyfragment;
    }

    final HealthyFragment fragment;
}
