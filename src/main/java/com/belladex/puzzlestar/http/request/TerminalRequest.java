/*
 * Handles two terminal operations that share one AddTerminalResp listener and one response
 * handler: binding a terminal by number, and activating one with a bbx code. Both send the session
 * account and the stored password after passing it through PasswordEncryptor.encryptWithRsa, along
 * with the caller's brand and phone. Since both methods report to the same listener, the callback
 * alone does not say which call produced it.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.AddTerminalResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class TerminalRequest extends SoapRequest {

    public TerminalRequest(Context context, HttpEventListener<AddTerminalResp> httpEventListener) {
        super(context, AddTerminalResp.class, httpEventListener);
    }

    @Override
    protected void disposeResponse(Serializable response) {
        // The cast is outside the try. A response of any type other than AddTerminalResp throws
        // here instead of being reported as 801.
        AddTerminalResp responseData = (AddTerminalResp) response;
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

    public void bindTerminal(String terNum, String terBrand, String terPhone) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", SessionManager.getUserInfo(context).getAccount());
        // The password is read from the session and transformed on every call. It is never taken
        // from the method arguments.
        params.put("password", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
        // terNum, terBrand and terPhone are forwarded exactly as given. Nothing checks them for
        // null or empty values.
        params.put("ternum", terNum);
        params.put("terbrand", terBrand);
        params.put("terphone", terPhone);
        postParameters("http://api.server.example:8060/AppManager.asmx/BindingTerminalInfo", params);
    }

    /**
     * This sends bbxcode where bindTerminal sends ternum. Otherwise both carry the same account,
     * password, terbrand and terphone keys.
     */
    public void setActivationByBbx(String terBrand, String terminalPhone, String bbxCode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", SessionManager.getUserInfo(context).getAccount());
        params.put("password", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
        params.put("terbrand", terBrand);
        params.put("terphone", terminalPhone);
        params.put("bbxcode", bbxCode);

        postParameters("http://api.server.example:8060/AppManager.asmx/SetActivationBybbx", params);
    }
}
