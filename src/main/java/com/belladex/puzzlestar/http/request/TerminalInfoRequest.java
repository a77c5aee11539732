/*
 * Adds, updates and deletes terminal records on the server, each method sending one caller-built
 * param string to its own endpoint. postParameters adds the session key and code when a user is
 * stored. disposeResponse maps the CommResp reply to a success callback, a broadcast plus error,
 * or an error code.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CommResp;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 终端资料
 */
public final class TerminalInfoRequest extends SoapRequest {

	public TerminalInfoRequest(Context context,
			HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}

	/**
	 * 添加终端信息
	 */
	public final void setTerminalInfo(String param) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		// All terminal fields are encoded by the caller into param; this class adds no account or
		// terminal number of its own.
		map.put("param", param);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/SetTerminalInfo", map);
	}

	/**
	 * 修改终端信息
	 */
	public final void updateTerminalInfo(String param) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		map.put("param", param);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/UpdateTerminalInfo", map);
	}

	/**
	 * 删除终端信息
	 */
	public final void deleteTerminalInfo(String param) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		map.put("param", param);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/DelTerminalInfo", map);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp resp = (CommResp) response;

		if (resp != null) {
			try {
				// Status 1 is success, and 99 broadcasts the receiver action and reports 803. Any
				// other status reports 803 with the server's message, or 801 when the message is
				// empty.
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
				// Exceptions inside the checks or the success callback are reported as 801.
				notifyErrorHappened(801, "Response format error");
			}
		} else {
			notifyErrorHappened(802, "Response is null!");
		}
	}

	@Override
	protected final void disposeVolleyError(VolleyError error) {
		// Network-level failures report 800, with NULL when the error is null.
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}
}
