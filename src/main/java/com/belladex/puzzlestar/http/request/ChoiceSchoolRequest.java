/*
 * Posts a city name to the GetAreaCityInfo endpoint and passes the parsed ChoiceSchoolResp, or an
 * error code, to the listener given at construction. The caller builds the request with a listener
 * and then calls getAreaCityInfo. The SoapRequest base later hands back either a parsed response
 * through disposeResponse or a transport failure through disposeVolleyError, and each path ends in
 * exactly one notify call, or two for status 99.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.ChoiceSchoolResp;

import java.io.Serializable;
import java.util.TreeMap;

public final class ChoiceSchoolRequest extends SoapRequest {
    public ChoiceSchoolRequest(Context context, HttpEventListener<ChoiceSchoolResp> listener) {
        super(context, ChoiceSchoolResp.class, listener);
    }

    /**
     * 按城市名获取区域信息
     * @param cityname 城市名
     */
    public final void getAreaCityInfo(String cityname) {
        // Only one key is sent, and the city name goes to postParameters unchanged, so a null or
        // empty name is posted as given.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("cityname", cityname);
        postParameters("http://service.example:8060/AppManager.asmx/GetAreaCityInfo", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final ChoiceSchoolResp resp = (ChoiceSchoolResp) response;
        if (resp != null) {
            try {
                // Status 1 is the only value that reaches notifyDataChanged. For example, status 0
                // with message "x" ends as error 803 carrying "x", and status 0 with an empty
                // message ends as 801.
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
            notifyErrorHappened(802, "Response is null!");
        }
    }

    @Override
    protected final void disposeVolleyError(VolleyError error) {
        notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
    }

}
