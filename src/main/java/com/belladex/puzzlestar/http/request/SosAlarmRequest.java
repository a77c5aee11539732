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
 * SOS报警设置.<br>
 * 
 */
public final class SosAlarmRequest extends SoapRequest {

	public SosAlarmRequest(Context context, HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}

	// 设置SOS报警
	public final void sendSosAlarm(String param) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("param", param);
		this.postParameters("http://api.service.example:8060/AppManager.asmx/SetSosAlarmInfo", params);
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
