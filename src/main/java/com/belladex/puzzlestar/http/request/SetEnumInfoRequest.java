/*
 * Changes one enum setting on the user's first terminal and reports the CommResp result.
 * setEnumInfo packs the terminal id, warning type and new status into one delimited string sent as
 * the single "param" field. Replies follow the shared status mapping in disposeResponse, and
 * network failures go through disposeVolleyError.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CommResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class SetEnumInfoRequest extends SoapRequest {

    public SetEnumInfoRequest(Context context, HttpEventListener<CommResp> httpEventListener) {
        super(context, CommResp.class, httpEventListener);
    }

    @Override
    protected void disposeResponse(Serializable response) {
        CommResp responseData = (CommResp) response;
        if (responseData != null) {
            try {
                if (responseData.getStatu() == 1) {
                    notifyDataChanged(responseData);
                } else if (responseData.getStatu() == 99) {
                    notifyReceiver();
                    notifyErrorHappened(803, responseData.getMsg());
                } else {
                    if (TextUtils.isEmpty(responseData.getMsg())) {
                        notifyErrorHappened(801, "Response format error");
                    } else {
                        notifyErrorHappened(803, responseData.getMsg());
                    }
                }
            } catch (Exception e) {
                notifyErrorHappened(801, "Response format error");
            }
        } else {
            notifyErrorHappened(802, "Response is null!");
        }
    }

    @Override
    protected void disposeVolleyError(VolleyError volleyError) {
        notifyErrorHappened(800, volleyError == null ? "NULL" : volleyError.getMessage());
    }

    public void setEnumInfo(String warningType, String inputStatu) {
        // The three values are joined with "|" in a fixed order: terminal id, warning type,
        // status. For example, terId "T1", warningType "2" and inputStatu "0" give "T1|2|0".
        StringBuffer paramStr = new StringBuffer();
        // Values are appended as-is with no escaping, so a "|" inside an argument becomes an extra
        // separator. A null argument is appended as the text "null".
        paramStr.append(SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerId())
                .append("|")
                .append(warningType)
                .append("|")
                .append(inputStatu);
        TreeMap<String, String> params = new TreeMap<>();
        // The whole packed string travels under the one key "param". No separate fields are sent.
        params.put("param", paramStr.toString());

        postParameters("http://api.server.example:8060/AppManager.asmx/SetEnumInfo", params);
    }
}
