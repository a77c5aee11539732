/*
 * Posts a caller-given phone number and the session password, passed through
 * PasswordEncryptor.encryptWithRsa, to LoginByMissHome, then reports the LoginByMissHomeResp
 * reply. Unlike the other requests here, the reply is judged by getResult and getDesc. Result 0 is
 * success, and there is no 99 branch, so notifyReceiver is never called.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.LoginByMissHomeResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

public final class MissHomeLoginRequest extends SoapRequest
{
	public MissHomeLoginRequest(Context context, HttpEventListener<LoginByMissHomeResp> callback)
	{
		super(context, LoginByMissHomeResp.class, callback);
	}
	
	/**
	 * @param mobilePhone 手机号码。
	 */
	public final void loginByMissHome(String mobilePhone)
	{
		TreeMap<String, String> paras = new TreeMap<String, String>();
		// The phone comes from the caller while the password comes from the session, so nothing
		// here ties the two to the same account.
		paras.put("phone", mobilePhone);
		
		String encryptedPassword = PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword());
		paras.put("pwd", encryptedPassword);
		
		postParameters("http://api.service.example:8060/AppManager.asmx/LoginByMissHome", paras);
	}
	
	@Override
	protected final void disposeResponse(Serializable response)
	{
		LoginByMissHomeResp resp = (LoginByMissHomeResp) response;
		if (null != resp)
		{
			try
			{
				if (resp.getResult() == 0)
				{
					notifyDataChanged(resp);
				}
				else
				{
					if (TextUtils.isEmpty(resp.getDesc()))
					{
						notifyErrorHappened(801, "Response format error");
					}
					else
					{
						// A non-zero result with a non-empty description reports 803 with that
						// description; an empty description reports 801.
						notifyErrorHappened(803, resp.getDesc());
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
			notifyErrorHappened(802, "Response is null!");
		}
	}
	
	@Override
	protected final void disposeVolleyError(VolleyError volleyError)
	{
		notifyErrorHappened(800, (volleyError == null) ? "NULL" : volleyError.getMessage());
	}
}
