package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.TerminalResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 设备信息请求.<br>
 * 
 */
public final class TerminalListRequest extends SoapRequest {

	public TerminalListRequest(Context context, HttpEventListener<TerminalResp> listener) {
		super(context, TerminalResp.class, listener);
	}

	/**
	 * 获取设备信息
	 */
	public final void getTerminalInfo() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account",SessionManager.getUserInfo(this.context).getAccount());
		this.postParameters("http://api.service.example:8060/AppManager.asmx/GetTerminalInfo", params);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		TerminalResp result = (TerminalResp) response;
		if (result != null) {
			try {
				if (result.getStatu() == 1) {
					this.notifyDataChanged(result);
				} else if (result.getStatu() == 99) {
					this.notifyReceiver();
					this.notifyErrorHappened(803,
							result.getMsg());
				} else {
					if (TextUtils.isEmpty(result.getMsg())) {
						this.notifyErrorHappened(801,
								"Response format error");
					} else {
						this.notifyErrorHappened(803,
								result.getMsg());
					}
				}
			} catch (Exception e) {
				this.notifyErrorHappened(801,
						"Response format error");
			}
		} else {
			this.notifyErrorHappened(802,
					"Response is null!");
		}
	}

	@Override
	protected final void disposeVolleyError(VolleyError error) {
		this.notifyErrorHappened(800, null == error ? "NULL"
				: error.getMessage());
	}
}
