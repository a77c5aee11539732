package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CommResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 监听电话(静默操作)开启请求.<br>
 * 
 */
public final class SilentCallRequest extends SoapRequest {

	public SilentCallRequest(Context context, HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}

	// 设置静默通话
	public final void setSilentCall(String phoneNum){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account", SessionManager.getUserInfo(context).getAccount());
		params.put("password", PasswordEncryptor.encryptWithRsa(context,SessionManager.getUserInfo(context).getPassword()));
		params.put("terid", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerId());
		params.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
		params.put("phonenum", phoneNum);
		this.postParameters("http://api.service.example:8060/AppManager.asmx/SetSilentCallInfo", params);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp result = (CommResp) response;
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
