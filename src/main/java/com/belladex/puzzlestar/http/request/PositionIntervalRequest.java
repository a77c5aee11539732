/*
 * Adds, updates and deletes the terminal's timed position-report settings and maps the CommResp
 * reply to listener callbacks. Add and delete send one caller-built param string. Update sends the
 * schedule fields plus the first terminal's id and number, the account and the encrypted password.
 * postParameters adds session fields to all three.
 */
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
 * 
 * 位置定时上报设置
 *
 */
public final class PositionIntervalRequest extends SoapRequest {

	public PositionIntervalRequest(Context context,
			HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}
	
	/**
	 * 增加位置定时上报设置
	 */
	public final void addPositionInterval(String param) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		// The caller encodes the whole setting into param; nothing else is put in the map here.
		map.put("param", param);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/AddPositionIntervalInfo", map);
	}

	/**
	 * 修改位置定时上报设置
	 */
	public final void updatePositionInterval(String id, String periodTime, String timeInterval, String week) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		map.put("id", id);
		map.put("periodtime", periodTime);
		map.put("timeinterval", timeInterval);
		map.put("week", week);
		// Both terid and ternum come from the first terminal in the stored user info, which must
		// exist and be non-empty or this throws.
		map.put("terid", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerId());
        map.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
        map.put("account", SessionManager.getUserInfo(context).getAccount());

        // The password goes out under pwd after PasswordEncryptor.encryptWithRsa; update is the
        // only method in this class that puts credentials in the map.
        map.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));

		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/UpdatePositionIntervalInfo", map);
	}
	
	/**
	 * 删除位置定时上报设置
	 */
	public final void deletePositionInterval(String param) {
		TreeMap<String, String> map = new TreeMap<String, String>();

		map.put("param", param);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/DelPositionIntervalInfo", map);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp resp = (CommResp) response;

		if (resp != null) {
			try {
				// Status 1 succeeds, and 99 broadcasts then reports 803. Other statuses report 803
				// with the server's message, or 801 if it is empty. Exceptions give 801 and a null
				// reply 802.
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
		// A VolleyError becomes code 800 with its message, or NULL when absent.
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}
}
