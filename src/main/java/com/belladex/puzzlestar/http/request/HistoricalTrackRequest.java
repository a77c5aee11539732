/*
 * Requests the stored location history of the user's first terminal between two times and hands
 * the HistoricalTrackResp to the listener. getHistoryLocation puts the account, encrypted
 * password, terminal number and time range into the map. postParameters adds the session fields
 * before posting. disposeResponse turns the reply status into a success, a broadcast plus error,
 * or an error callback.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.HistoricalTrackResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class HistoricalTrackRequest extends
        SoapRequest {

    public HistoricalTrackRequest(Context context,
                                  HttpEventListener<HistoricalTrackResp> listener) {
        super(context, HistoricalTrackResp.class, listener);
    }

    /**
     * Query History Location
     *
     * @param startTime
     * @param endTime
     */
    public final void getHistoryLocation(String startTime, String endTime) {
        TreeMap<String, String> map = new TreeMap<String, String>();

        // Stored user info with at least one terminal must exist, or this line or the ternum line
        // throws.
        map.put("account", SessionManager.getUserInfo(context).getAccount());
        // This endpoint takes the encrypted password under the key password, not pwd as the
        // dormancy and position-interval calls use.
        map.put("password", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
        map.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
        // Start and end times are sent exactly as the caller formats them; nothing here checks
        // their order or format.
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        postParameters("http://api.tracker-host.example:8060/AppManager.asmx/GetHistoryLocationInfo", map);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        HistoricalTrackResp resp = (HistoricalTrackResp) response;

        if (resp != null) {
            try {
                // Status 1 delivers the track, and 99 broadcasts and reports 803. Other statuses
                // report 803 with the message, or 801 when it is empty. Exceptions give 801 and a
                // null reply 802.
                if (resp.getStatu() == 1) {
                    notifyDataChanged(resp);
                } else if (resp.getStatu() == 99) {
                    notifyReceiver();

                    notifyErrorHappened(803, resp.getMsg());
                } else if (TextUtils.isEmpty(resp.getMsg())) {
                    notifyErrorHappened(801, "Response format error");
                } else {
                    notifyErrorHappened(803, resp.getMsg());
                }
            } catch (Exception e) {
                notifyErrorHappened(801, "Response format error");
            }
        } else {
            notifyErrorHappened(802, "Response is null!");
        }
    }

    @Override
    protected final void disposeVolleyError(VolleyError error) {
        // A VolleyError maps to 800 with its message, or NULL when the error is null.
        notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
    }
}
