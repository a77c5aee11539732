package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CommResp;

import java.io.Serializable;
import java.util.TreeMap;

public final class AlarmClockEditRequest extends SoapRequest {

	public AlarmClockEditRequest(Context context, HttpEventListener<CommResp> listener) {

		super(context, CommResp.class, listener);

	}

	public final void setTerminalInfo(String param) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("param", param);
		postParameters("http://api.example:8060/AppManager.asmx/SetTerminalInfo", params);
	}

	public final void updateTerminalInfo(String param) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("param", param);
		postParameters("http://api.example:8060/AppManager.asmx/UpdateTerminalInfo", params);
	}

	public final void deleteTerminalInfo(String param) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("param", param);
		postParameters("http://api.example:8060/AppManager.asmx/DelTerminalInfo", params);
	}

	@Override
	protected final void disposeResponse(Serializable result) {
		CommResp resp = (CommResp) result;
		if (resp != null) {
			try {
				if (resp.getStatu() == 1) {
					// notify new data
					notifyDataChanged(resp);
				} else if (resp.getStatu() == 99) {
					notifyReceiver();
					notifyErrorHappened(803, resp.getMsg());
				} else {
					// if the error messaege is null, set the
					// "Response format error"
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
