/*
 * Posts the session account, its password passed through PasswordEncryptor.encryptWithRsa, and the
 * first terminal's number to GetDormancyTimeInfo, expecting a KiDoDormancyResp. All three values
 * are read from SessionManager when fetchDormancyInfo runs, so the session needs user info with at
 * least one terminal. disposeResponse then routes the reply to the listener as data or as an error
 * code.
 */
package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;
import com.belladex.puzzlestar.util.PasswordEncryptor;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 获取终端休眠的配置信息请求。
 */

public final class DormancyInfoRequest extends SoapRequest
{
	public DormancyInfoRequest(Context context, HttpEventListener<KiDoDormancyResp> callback)
	{
		super(context, KiDoDormancyResp.class, callback);
	}
	
	public final void fetchDormancyInfo()
	{
		TreeMap<String, String> paras = new TreeMap<String, String>();
		paras.put("account", SessionManager.getUserInfo(context).getAccount());
		paras.put("pwd", PasswordEncryptor.encryptWithRsa(context, SessionManager.getUserInfo(context).getPassword()));
		// This endpoint takes the terminal number from getTerminalNum, not the getTerId value that
		// the alarm, repellent and white-list requests send.
		paras.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
		
		postParameters("http://api.service.example:8060/AppManager.asmx/GetDormancyTimeInfo", paras);
	}
	
	@Override
	protected final void disposeResponse(Serializable response)
	{
		KiDoDormancyResp resp = (KiDoDormancyResp) response;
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
				// Any exception thrown inside the try block, including one from the notify calls
				// themselves, is reported as 801.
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
