/*
 * Adds, edits and deletes entries through three endpoints and sends every reply through one
 * CottageMobileAddResp handler. Each call builds a sorted parameter map and posts it. Add and edit
 * read the account from SessionManager, so a stored user must exist before they are called, while
 * delete sends only the id and status. Whichever call was made, results arrive through the same
 * disposeResponse and disposeVolleyError, so the listener alone cannot tell which of the three
 * operations a reply belongs to.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CottageMobileAddResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class CottageMobileRequest extends SoapRequest {
    public CottageMobileRequest(Context context,
            HttpEventListener<CottageMobileAddResp> listener) {
        super(context, CottageMobileAddResp.class, listener);
    }

    public final void addWantHome(String phonenum, int statu) {
        // The int status is sent as its decimal text, so statu 2 becomes "2". The TreeMap keeps
        // its keys in sorted order, which here is account, phonenum, statu.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("account", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getAccount());
        params.put("phonenum", phonenum); //$NON-NLS-1$
        params.put("statu", statu+""); //$NON-NLS-1$
        postParameters("http://service.example:8060/AppManager.asmx/AddWantHome", params);
    }

    public final void editWantHome(String id, String phonenum, int statu) {
        // Edit names the entry by id and otherwise sends the same fields as add.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id); //$NON-NLS-1$
        params.put("account", //$NON-NLS-1$
                SessionManager.getUserInfo(context).getAccount());
        params.put("phonenum", phonenum); //$NON-NLS-1$
        params.put("statu", statu+""); //$NON-NLS-1$
        postParameters("http://service.example:8060/AppManager.asmx/EditWantHome", params);
    }

    public final void deleteWantHome(String id, int statu) {
        // No account is sent here, so this call does not touch SessionManager.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id); //$NON-NLS-1$
        params.put("statu", statu+""); //$NON-NLS-1$
        postParameters("http://service.example:8060/AppManager.asmx/DeleteWantHome", params);
    }

    @Override
    protected final void disposeResponse(Serializable response) {
        final CottageMobileAddResp resp = (CottageMobileAddResp) response;
        if (resp != null) {
            try {
                // Status 99 is the only failure that also calls notifyReceiver, and it does so
                // before reporting error 803. Its message is not checked for emptiness, unlike the
                // final branch.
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
