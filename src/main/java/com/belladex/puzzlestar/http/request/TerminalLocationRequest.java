package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.TerminalLocationResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 终端定位信息请求.<br>
 */
public final class TerminalLocationRequest extends SoapRequest {

	public TerminalLocationRequest(Context context,
			HttpEventListener<TerminalLocationResp> listener) {
		super(context, TerminalLocationResp.class, listener);
	}

	public final void getLocation() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account", SessionManager.getUserInfo(context).getAccount());
		params.put("password", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
		params.put("terid", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerId());
		this.postParameters("http://api.service.example:8060/AppManager.asmx/GetLocationInfo", params);
	}

	// 获取终端最新的定位记录
	public final void getLastLocation() {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account", SessionManager.getUserInfo(context).getAccount());
		params.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
		params.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
		this.postParameters("http://api.service.example:8060/AppManager.asmx/GetLastLocationByInfo", params);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		TerminalLocationResp result = (TerminalLocationResp) response;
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
