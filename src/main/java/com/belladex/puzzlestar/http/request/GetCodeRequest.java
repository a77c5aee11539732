/*
 * Issues three phone-number requests that share one reply type and one reply handler.
 * sendMessageCode, getMissHomeCodeInfo and getVerifyCode each post their own small parameter map,
 * and whichever one was sent, the GetCodeResp that comes back goes through disposeResponse. The
 * handler cannot tell the calls apart, so every reply sent through one instance reaches the same
 * listener. Status 1 delivers data. Status 99 calls notifyReceiver and reports 803. Any other
 * status reports 803 with Msg, or 801 if Msg is empty.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.GetCodeResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;

import java.io.Serializable;
import java.util.TreeMap;

public final class GetCodeRequest extends SoapRequest {


	public GetCodeRequest(Context context, HttpEventListener<GetCodeResp> listener) {
		super(context, GetCodeResp.class, listener);
	}

	public final void sendMessageCode(String phonenum) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phonenum", phonenum);
		// Both entries come from the single phonenum argument, so the hashcode always belongs to
		// the number sent with it.
		params.put("hashcode", PasswordEncryptor.md5Hex(phonenum));

		postParameters("http://api.example:8060/AppManager.asmx/SendMessageCode", params);
	}

	public final void getMissHomeCodeInfo(String phone) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", phone);

		postParameters("http://api.example:8060/AppManager.asmx/GetMissHomeCodeInfo", params);
	}
	
	
	public final void getVerifyCode(String phoneNum) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		// The key here is spelled phoneNum, which differs from the phonenum and phone keys used by
		// the other two calls.
		params.put("phoneNum", phoneNum);

		postParameters("http://api.example:8060/AppManager.asmx/GetVerifyCode", params);
	}

	@Override
	protected final void disposeResponse(Serializable result) {
		GetCodeResp resp = (GetCodeResp) result;
		if (resp != null) {
			try {
				if (resp.getStatu() == 1) {
					// notify new data
					notifyDataChanged(resp);
				} else if (resp.getStatu() == 99) {
					notifyReceiver();
					notifyErrorHappened(803, resp.getMsg());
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
		notifyErrorHappened(800, error == null ? "NULL" : error.getMessage());
	}

}
