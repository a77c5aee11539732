/*
 * Sends dormancy-time add, edit, delete and disable calls and turns the CommResp reply into
 * listener callbacks. When a user is stored, each method builds a TreeMap with the account and
 * encrypted password, plus the first terminal's number for delete and disable. It then adds its
 * own fields and hands the map to postParameters, which also attaches the session key and code.
 * disposeResponse maps the reply status to success, a broadcast plus error, or an error code.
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
 * 休眠时间设置
 */
public final class DormancyTimeRequest extends SoapRequest {

	public DormancyTimeRequest(Context context,
			HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}

	/**
	 * 新增休眠时间
	 */
	public final void addDormancyTime(String xml) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		// Without stored user info the call still goes out carrying only xml, and postParameters
		// adds no session fields either.
		if (SessionManager.getUserInfo(context) != null) {
			map.put("account", SessionManager.getUserInfo(context).getAccount());
			// The pwd field carries the password after PasswordEncryptor.encryptWithRsa, not the
			// stored value.
			map.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
		}
		map.put("xml", xml);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/AddDormancyTimeInfo", map);
	}

	/**
	 * 编辑休眠时间
	 */
	public final void editDormancyTime(String xml, String groupId) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		if (SessionManager.getUserInfo(context) != null) {
			map.put("account", SessionManager.getUserInfo(context).getAccount());
			map.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
		}
		map.put("groupid", groupId);
		map.put("xml", xml);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/EditDormancyTimeInfo", map);
	}

	/**
	 * 删除一组休眠时间
	 */
	public final void deleteDormancyTime(String groupId) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		if (SessionManager.getUserInfo(context) != null) {
			map.put("account", SessionManager.getUserInfo(context).getAccount());
			map.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
			// Uses only the first bound terminal, so getTerminalInfo must return a non-empty list
			// here or get(0) throws.
			map.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
		}
		map.put("groupid", groupId);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/DeleteDormancyTimeInfo", map);
	}

	/**
	 * 停用休眠时间
	 */
	public final void disableDormancyTime(String statu) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		if (SessionManager.getUserInfo(context) != null) {
			map.put("account", SessionManager.getUserInfo(context).getAccount());
			map.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
			map.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());

		}
		map.put("statu", statu);
		postParameters("http://api.tracker-host.example:8060/AppManager.asmx/DisableDormancyTimeInfo", map);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp resp = (CommResp) response;

		if (resp != null) {
			try {
				// Status 1 is the only success path, and the whole response object is passed to
				// the listener.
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
			// A null reply object is reported as 802.
			notifyErrorHappened(802, "Response is null!");
		}
	}

	@Override
	protected final void disposeVolleyError(VolleyError error) {
		// Transport failures map to 800, and a null error sends the text NULL.
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}
}
