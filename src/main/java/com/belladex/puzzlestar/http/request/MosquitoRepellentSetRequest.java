/*
 * Posts one caller-built param string to SetMosquitoRepellentInfo and reports the CommResp reply.
 * No session data or credentials are added here, so everything sent comes from that one string.
 * The reply maps to data on status 1, or to error codes 801 to 803 otherwise. Network failures
 * report 800.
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
 * 设置驱蚊器信息请求。
 */

public final class MosquitoRepellentSetRequest extends SoapRequest
{
	public MosquitoRepellentSetRequest(Context context, HttpEventListener<CommResp> callback)
	{
		super(context, CommResp.class, callback);
	}
	
	public final void setMosquitoRepellentInfo(String param)
	{
		TreeMap<String, String> paras = new TreeMap<String, String>();
		// The value is posted unchanged; there is no null or empty check before sending.
		paras.put("param", param);
		
		postParameters("http://api.service.example:8060/AppManager.asmx/SetMosquitoRepellentInfo", paras);
	}
	
	@Override
	protected final void disposeResponse(Serializable response)
	{
		CommResp resp = (CommResp) response;
		if (null != resp)
		{
			try
			{
				if (resp.getStatu() == 1)
				{
					// Only status 1 counts as success; any other value, including 0, ends in an
					// error callback.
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
			notifyErrorHappened(802, "Response is null!");
		}
	}
	
	@Override
	protected final void disposeVolleyError(VolleyError volleyError)
	{
		notifyErrorHappened(800, (volleyError == null) ? "NULL" : volleyError.getMessage());
	}
}
