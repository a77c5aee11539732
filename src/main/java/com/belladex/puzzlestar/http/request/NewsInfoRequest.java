/*
 * Fetches pushed news of a given type and display area from GetNewsInfoV3 and passes the
 * NewsInfoResp to the listener. getNewsInfo posts both arguments unchanged. disposeResponse and
 * disposeVolleyError then turn the outcome into callbacks.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.NewsInfoResp;

import java.io.Serializable;
import java.util.TreeMap;

public final class NewsInfoRequest extends SoapRequest {

	public NewsInfoRequest(Context context, HttpEventListener<NewsInfoResp> listener) {
		super(context, NewsInfoResp.class, listener);
	}

	/**
	 * 获取推送信息
	 * 
	 */
	public final void getNewsInfo(String newstype, String showArea) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("newstype", newstype);//推送信息 type
		params.put("showArea", showArea);
		postParameters("http://api.example:8060/AppManager.asmx/GetNewsInfoV3", params);
	}


	@Override
	protected final void disposeResponse(Serializable result) {
		NewsInfoResp resp = (NewsInfoResp) result;
		if (resp != null) {
			try {
				// This handler has no status 99 branch, unlike the other request classes. Status
				// 99 falls into the else and is reported as 803 with Msg, or as 801 when Msg is
				// empty, and notifyReceiver is never called.
				if (resp.getStatu() == 1) {
					// notify new data
					notifyDataChanged(resp);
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
		// A null error is reported as NULL under code 800; otherwise the error's own message is
		// used.
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}

}
