package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.PositioningResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 获取定位间隔信息请求。
 */

public final class PositionIntervalListRequest extends SoapRequest 
{
	public PositionIntervalListRequest(Context context, HttpEventListener<PositioningResp> callback)
	{
		super(context, PositioningResp.class, callback);
	}
	
	public final void fetchPositionInterval()
	{
		TreeMap<String, String> paras = new TreeMap<String, String>();
		paras.put("terid", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerId());
		
		postParameters("http://api.service.example:8060/AppManager.asmx/GetPositionIntervalInfo", paras);
	}
	
	@Override
	protected final void disposeResponse(Serializable response)
	{
		PositioningResp resp = (PositioningResp) response;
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
			notifyErrorHappened(802, "Response is null!");
		}
	}
	
	@Override
	protected final void disposeVolleyError(VolleyError volleyError)
	{
		notifyErrorHappened(800, (volleyError == null) ? "NULL" : volleyError.getMessage());
	}
}
