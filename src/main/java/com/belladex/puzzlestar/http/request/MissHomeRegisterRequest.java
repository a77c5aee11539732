/*
 * Posts the session account as the phone, the session password passed through
 * PasswordEncryptor.encryptWithRsa, and a caller-given code to RegisterMissHomeAccount. The
 * QuasiResp reply goes through the status dispatch: 1 delivers data, and 99 calls notifyReceiver
 * then reports 803. Any other status reports 803, or 801 when the message is empty.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.QuasiResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class MissHomeRegisterRequest extends SoapRequest
{
	public MissHomeRegisterRequest(Context context, HttpEventListener<QuasiResp> callback)
	{
		super(context, QuasiResp.class, callback);
	}
	
	/**
	 * @param code 验证码。
	 */
	public final void registerMissHomeAccount(String code)
	{
		TreeMap<String, String> paras = new TreeMap<String, String>();
		// The session's account value is sent under the key "phone"; the caller supplies only the
		// code.
		paras.put("phone", SessionManager.getUserInfo(context).getAccount());
		
		// The password is read and encrypted on each call, so a changed session password is picked
		// up the next time.
		String encryptedPassword = PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword());
		paras.put("pwd", encryptedPassword);
		paras.put("code", code);
		
		postParameters("http://api.service.example:8060/AppManager.asmx/RegisterMissHomeAccount", paras);
	}
	
	@Override
	protected final void disposeResponse(Serializable response)
	{
		QuasiResp resp = (QuasiResp) response;
		if (null != resp)
		{
			try
			{
				if (resp.getStatu() == 1)
				{
					notifyDataChanged(resp);
				}
				else if (resp.getStatu() == 99)
				{
					notifyReceiver();
					notifyErrorHappened(803, resp.getMsg());
				}
				else
				{
					if (TextUtils.isEmpty(resp.getMsg()))
					{
						notifyErrorHappened(801, "Response format error");
					}
					else
					{
						notifyErrorHappened(803, resp.getMsg());
					}
				}
			}
			catch (Exception e)
			{
				notifyErrorHappened(801, "Response format error");
			}
		}
		else
		{
			// A null reply reports 802, distinct from 801 for a reply that could not be read.
			notifyErrorHappened(802, "Response is null!");
		}
	}
	
	@Override
	protected final void disposeVolleyError(VolleyError volleyError)
	{
		notifyErrorHappened(800, (volleyError == null) ? "NULL" : volleyError.getMessage());
	}
}
