/*
 * Queries GetWantHome for the account stored in SessionManager, filtered by a status string, then
 * sends the GetWantHomeResp to the listener. Unlike the other requests, the account is not a
 * parameter: getWantHome reads it through the inherited context each time it runs. Reply handling
 * follows the shared 1 / 99 / other status scheme.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.GetWantHomeResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class WantHomeRequest extends SoapRequest {

	public WantHomeRequest(Context context, HttpEventListener<GetWantHomeResp> listener) {
		super(context, GetWantHomeResp.class, listener);
	}


	public final void getWantHome(String statu) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		// The account is looked up at call time, so the request sends whatever user info
		// SessionManager holds at that moment.
		params.put("account", SessionManager.getUserInfo(context).getAccount());
		// The statu argument is sent as text and has no link to the integer Statu in the reply.
		params.put("statu", statu);
		postParameters("http://api.example:8060/AppManager.asmx/GetWantHome", params);
	}

	@Override
	protected final void disposeResponse(Serializable result) {
		GetWantHomeResp resp = (GetWantHomeResp) result;
		if (resp != null) {
			try {
				if (resp.getStatu() == 1) {
					// notify new data
					notifyDataChanged(resp);
				} else if (resp.getStatu() == 99) {
					notifyReceiver();
					notifyErrorHappened(803, resp.getMsg());
				} else {
					// if the error messaege is null, set the "Response format error"
					if (TextUtils.isEmpty(resp.getMsg())) {
						notifyErrorHappened(801, "Response format error");
					} else {
						notifyErrorHappened(803, resp.getMsg());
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
