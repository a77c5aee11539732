/*
 * Looks up terminal brands for a given type id and passes the AddTerminalBrandResp to the
 * listener. queryTerminalBrand sends the type id alone, with session fields added by
 * postParameters when a user is stored. disposeResponse maps the reply status to callbacks.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.AddTerminalBrandResp;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 获取终端品牌
 */
public final class TerminalBrandRequest extends SoapRequest {

	public TerminalBrandRequest(Context context,
			HttpEventListener<AddTerminalBrandResp> listener) {
		super(context, AddTerminalBrandResp.class, listener);
	}

	public final void queryTerminalBrand(String typeId) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		// typeId is sent unchanged under the key typeid.
		map.put("typeid", typeId );
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/GetTerminalBrandInfo",
				map);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		AddTerminalBrandResp resp = (AddTerminalBrandResp) response;

		if (resp != null) {
			try {
				// Status 1 delivers the response, and 99 broadcasts then reports 803. Other
				// statuses give 803, or 801 for an empty message. A null reply gives 802.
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
