/*
 * Fetches audio frequency info for the session's first terminal and passes a GetAudioResp, or an
 * error code, to the listener. Unlike its sibling requests, it treats a session lookup failure by
 * not posting at all. Its response handling also requires non-null data and gives status 99 no
 * special treatment.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.GetAudioResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class GetAudioRequest extends SoapRequest {
    public GetAudioRequest(Context context,
            HttpEventListener<GetAudioResp> listener) {
        super(context, GetAudioResp.class, listener);
    }

    public final void getAudioFrequencyInfo() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        // When the lookup fails the method returns without posting, so the listener receives no
        // callback for that call.
        try {
        params.put("ternum", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
        } catch (Exception e) {
            // no terminal to ask for
            return;
        }
        postParameters("http://service.example:8060/AppManager.asmx/GetAudioFrequencyInfo", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final GetAudioResp resp = (GetAudioResp) response;
        try {
            // Success needs status 1 and non-null data. Status 1 with null data falls through to
            // 803 with whatever message the server sent, even an empty one.
            if (resp != null && resp.getStatu() == 1 && resp.getData() != null) {
                notifyDataChanged(resp);
            } else if (resp == null) {
                notifyErrorHappened(802, "Response is null!");
            } else {
                notifyErrorHappened(803, resp.getMsg());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected final void disposeVolleyError(VolleyError error) {
        notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
    }

}
