package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class FamilyNumberRequest extends SoapRequest {
    public FamilyNumberRequest(Context context,
            HttpEventListener<FamilyNumberResp> listener) {
        super(context, FamilyNumberResp.class, listener);
    }

    /**
     * 添加家庭号码
     * @param param
     */
    public final void addFamilyNum(String param) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("param", //$NON-NLS-1$
                param);
        postParameters("http://service.example:8060/AppManager.asmx/AddFamilyNum", params);
    }

    public final void getRelativeSettingInfo() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("terid", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerId());
        postParameters("http://service.example:8060/AppManager.asmx/GetRelativeSettingInfo", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final FamilyNumberResp resp = (FamilyNumberResp) response;
        if (resp != null) {
            try {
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
