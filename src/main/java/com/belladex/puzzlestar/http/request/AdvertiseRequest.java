/*
 * Requests advertisement info for one ad type and turns the server's reply into exactly one
 * listener callback. getAdvertiseInfo posts the form through the inherited postParameters. The
 * parsed body then comes back through disposeResponse, and a transport failure comes back through
 * disposeVolleyError.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.AdvListResp;

import java.io.Serializable;
import java.util.TreeMap;

public final class AdvertiseRequest extends SoapRequest {

    /**
     * AdvListResp.class must match the cast in disposeResponse, because that cast runs before the
     * try block and a ClassCastException there would not be turned into an error code.
     */
    public AdvertiseRequest(Context context, HttpEventListener<AdvListResp> httpEventListener) {
        super(context, AdvListResp.class, httpEventListener);
    }

    @Override
    protected void disposeResponse(Serializable response) {
        AdvListResp responseData = (AdvListResp) response;
        if (responseData != null) {
            try {
                // Status 1 delivers the whole response object. Status 99 calls notifyReceiver
                // first and then reports 803 with the server text. Any other status reports 803 if
                // there is a message, and 801 otherwise.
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

    public void getAdvertiseInfo(String adtype) {
        TreeMap<String, String> params = new TreeMap<>();
        // The adtype is sent unchanged. A null adtype is stored in the TreeMap as a value, which
        // the map allows.
        params.put("adtype", adtype);
        postParameters("http://api.server.example:8060/AppManager.asmx/GetAdvertiseInfoV3", params);
    }
}
