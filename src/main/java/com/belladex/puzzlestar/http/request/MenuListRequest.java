/*
 * Loads the app menu in two forms that share one GetAppCommonMenuResp handler. getAppCommonMenuV3
 * tolerates a missing user, sending an empty account and isAll set to false. getAppCommonMenu
 * requires a stored user and sends the account, the encrypted password and isAll set to true. Both
 * replies pass through the same status mapping, so the listener cannot tell which query produced a
 * given response.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class MenuListRequest extends SoapRequest {
    public MenuListRequest(Context context,
            HttpEventListener<GetAppCommonMenuResp> listener) {
        super(context, GetAppCommonMenuResp.class, listener);
    }

    public final void getAppCommonMenuV3() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        // With no stored user, the account is sent as an empty string, so this query can run
        // before sign-in.
        if (SessionManager.getUserInfo(context) != null) {
            params.put("account", SessionManager.getUserInfo(context).getAccount()); //$NON-NLS-1$
        } else {
            params.put("account", ""); //$NON-NLS-1$
        }
        // isAll is sent as the text "false" rather than a boolean value.
        params.put("isAll", "false"); //$NON-NLS-1$
        postParameters("http://service.example:8060/AppManager.asmx/GetAppCommonMenuV3", params);
    }

    /**
     * Unlike the V3 query, this one calls getAccount on the user info without a null check, so it
     * throws if no user is stored.
     */
    public final void getAppCommonMenu() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("account", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getAccount());
        // The password key here is "pwd", while the sibling requests use "password".
        params.put("pwd", //$NON-NLS-1$
                PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
        //查询全部标识
        params.put("isAll", "true"); //$NON-NLS-1$
        postParameters("http://service.example:8060/AppManager.asmx/GetAppCommonMenu", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final GetAppCommonMenuResp resp = (GetAppCommonMenuResp) response;
        if (resp != null) {
            try {
                if (resp.getStatu() == 1) {
                    // The V3 and full menu replies are both delivered here unchanged.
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
