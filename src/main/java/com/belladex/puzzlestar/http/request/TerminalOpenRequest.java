/*
 * Switches the active terminal. It sends the session's account together with the id, phone and
 * group id taken from a SignInResp.terminalInfo supplied by the caller, and delivers a
 * CustodySaveTerminalResp or an error code to the listener. Only the account comes from
 * SessionManager, so the caller chooses which terminal to activate. The reply follows the same
 * status mapping as the other requests.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CustodySaveTerminalResp;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class TerminalOpenRequest extends SoapRequest {
    public TerminalOpenRequest(Context context,
            HttpEventListener<CustodySaveTerminalResp> listener) {
        super(context, CustodySaveTerminalResp.class, listener);
    }

    /**
     * 这个函数的参数一定是“public class terminalInfo”这种结构
     * @param terminalInfo
     */
    public final void switchTerminalInfo(SignInResp.terminalInfo terminalInfo) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("account", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getAccount());
        // All three terminal fields are read from the argument, so a null terminalInfo throws at
        // getTerId before anything is posted.
        params.put("terid", //$NON-NLS-1$
                terminalInfo.getTerId());
        params.put("terphone", //$NON-NLS-1$
                terminalInfo.getTerminalPhone());
        params.put("groupid", //$NON-NLS-1$
                terminalInfo.getGroupID());
        postParameters("http://service.example:8060/AppManager.asmx/SwitchTerminalInfo", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final CustodySaveTerminalResp resp = (CustodySaveTerminalResp) response;
        if (resp != null) {
            try {
                // The typed CustodySaveTerminalResp is handed on whole when the status is 1, and
                // any other status becomes an error code.
                if (resp.getStatu() == 1) {
                    notifyDataChanged(resp);
                } else if (resp.getStatu() == 99) {
                    notifyReceiver();
                    notifyErrorHappened(803,
                            resp.getMsg());
                } else {
                    if (TextUtils.isEmpty(resp.getMsg())) {
                        notifyErrorHappened(801,
                                "Response format error");
                    } else {
                        notifyErrorHappened(803,
                                resp.getMsg());
                    }
                }
            } catch (Exception e) {
                notifyErrorHappened(801, "Response format error");
            }
        } else {
            // A null parsed response is reported as 802 without calling notifyReceiver.
            notifyErrorHappened(802, "Response is null!");
        }
    }

    @Override
    protected final void disposeVolleyError(VolleyError error) {
        // When no error object is given, the message is the literal "NULL".
        notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
    }

}
