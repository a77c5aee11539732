/*
 * Fetches the current health readings of the user's first terminal and passes the HealthyResp to
 * the listener. The single getter sends only the terminal number, so identification rests on the
 * session fields that postParameters adds. disposeResponse maps the reply status to callbacks.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.HealthyResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 
 * 健康信息
 *
 */
public final class HealthyRequest extends SoapRequest {

	public HealthyRequest(Context context,
			HttpEventListener<HealthyResp> listener) {
		super(context, HealthyResp.class, listener);
	}

	/**
	 * 获取设备当前健康状况
	 */
	public final void getCurrentHealthy() {
		TreeMap<String, String> map = new TreeMap<String, String>();

		// Requires stored user info with at least one terminal; there is no null check, so a
		// missing session throws before any request is sent.
		map.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());

		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/GetCurrentHealthyInfo", map);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		HealthyResp resp = (HealthyResp) response;

		if (resp != null) {
			try {
				// Only status 1 reaches notifyDataChanged. Status 99 also broadcasts before its
				// 803 error, an empty message on another status gives 801, and a null reply gives
				// 802.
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
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}
}
