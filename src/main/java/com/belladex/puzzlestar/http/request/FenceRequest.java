/*
 * Posts geofence add, update and delete calls and maps the CommResp reply to listener callbacks by
 * status. No account or password goes into the map. Only the session key and code added by
 * postParameters identify the user, and only when user info is stored.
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
 * 电子围栏
 */
public final class FenceRequest extends SoapRequest {

	public FenceRequest(Context context,
			HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}
	
	/**
	 * 增加区域围栏信息
	 */
	public final void addFence(String param) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		// The whole fence definition travels in one param string built by the caller.
		map.put("param", param);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/AddFenceInfo", map);
	}

	/**
	 * 修改区域围栏信息
	 */
	public final void updateFence(String fenceId, String fenceName, String gpsPoint, String pointCenter,
			String radius, String week, String timespan) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		// Seven separate fields; TreeMap ordering sends them as fenceid, fencename, gpspoint,
		// pointcenter, radius, timespan, week, followed by the session fields.
		map.put("fenceid", fenceId);
		map.put("fencename", fenceName);
		map.put("gpspoint", gpsPoint);
		map.put("pointcenter", pointCenter);
		map.put("radius", radius);
		map.put("week", week);
		map.put("timespan", timespan);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/UpdateFenceInfo", map);
	}
	
	/**
	 * 删除区域围栏信息
	 */
	public final void deleteFence(String fenceId) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		map.put("fenceid", fenceId);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/DelFenceInfo", map);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp resp = (CommResp) response;

		if (resp != null) {
			try {
				// Status 1 succeeds, and 99 broadcasts then reports 803. Other statuses give 803
				// with the message, or 801 when it is empty. A thrown exception gives 801 and a
				// null reply 802.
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
		// Network failures report 800, with NULL when no error object is given.
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}
}
