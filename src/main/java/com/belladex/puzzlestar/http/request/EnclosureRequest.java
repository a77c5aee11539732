/*
 * Requests fence information for the session's first terminal and delivers an EnclosureResp, or an
 * error code, to the listener. getFenceInfo reads the terminal number from SessionManager and
 * posts it. disposeResponse then maps status 1 to the data callback and every other outcome to an
 * error code, and disposeVolleyError reports transport failures as 800.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.EnclosureResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class EnclosureRequest extends SoapRequest {
    public EnclosureRequest(Context context,
            HttpEventListener<EnclosureResp> listener) {
        super(context, EnclosureResp.class, listener);
    }

    public final void getFenceInfo() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        // This sends the terminal number, whereas DormancyListRequest sends the terminal id.
        // Unlike GetAudioRequest, a failing session lookup is not caught here and propagates to
        // the caller.
        params.put("ternum", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
        postParameters("http://service.example:8060/AppManager.asmx/GetFenceInfo", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final EnclosureResp resp = (EnclosureResp) response;
        if (resp != null) {
            try {
                // For example, status 99 with message "m" first calls notifyReceiver and then
                // reports 803 with "m".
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
            // Code 802 is used only for a null parsed response, separate from the 801 used for
            // format failures.
            notifyErrorHappened(802, "Response is null!");
        }
    }

    @Override
    protected final void disposeVolleyError(VolleyError error) {
        notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
    }

}
