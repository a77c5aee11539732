package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.SetUpdateResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 更新儿童信息.<br>
 * 
 */
public final class UpdateChildInfoRequest extends SoapRequest {

	public UpdateChildInfoRequest(Context context, HttpEventListener<SetUpdateResp> listener) {
		super(context, SetUpdateResp.class, listener);
	}
	
	// 更新儿童信息
	public final void updateChildInfo(String babyName,String pid,String pByte){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("babyid",SessionManager.getUserInfo(context).getTerminalInfo().get(0).getbId());
		params.put("babyname",babyName);
		params.put("pid", pid);
		params.put("pbyte", pByte);
		this.postParameters("http://api.service.example:8060/AppManager.asmx/UpdateBabyInfo", params);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		SetUpdateResp result = (SetUpdateResp) response;
		if (result != null) {
			try {
				if (result.getStatu() == 1) {
					this.notifyDataChanged(result);
				} else if (result.getStatu() == 99) {
					this.notifyReceiver();
					this.notifyErrorHappened(803,
							result.getMsg());
				} else {
					if (TextUtils.isEmpty(result.getMsg())) {
						this.notifyErrorHappened(801,
								"Response format error");
					} else {
						this.notifyErrorHappened(803,
								result.getMsg());
					}
				}
			} catch (Exception e) {
				this.notifyErrorHappened(801,
						"Response format error");
			}
		} else {
			this.notifyErrorHappened(802,
					"Response is null!");
		}
	}

	@Override
	protected final void disposeVolleyError(VolleyError error) {
		this.notifyErrorHappened(800, null == error ? "NULL"
				: error.getMessage());
	}
}
