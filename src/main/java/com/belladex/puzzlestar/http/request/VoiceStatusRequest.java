package com.belladex.puzzlestar.http.request;

import android.content.Context;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.CommResp;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 更改手表语音留言状态的请求（参数为语音的VId）.<br>
 * 
 */
public final class VoiceStatusRequest extends SoapRequest {

	public VoiceStatusRequest(Context context, HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}

	// 更改语音留言状态
	public final void changeVoiceStatus(String voiceId){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("param", voiceId);
		this.postParameters("http://api.service.example:8060/AppManager.asmx/ChangeVoiceStatu", params);
	}
	
	// 只处理成功的响应，其余情况不做提示
	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp result = (CommResp) response;
		if (result != null) {
			try {
				if (result.getStatu() == 1) {
					this.notifyDataChanged(result);
				}
			} catch (Exception e) {
			}
		} 
	}

	@Override
	protected final void disposeVolleyError(VolleyError error) {
		this.notifyErrorHappened(800, null == error ? "NULL"
				: error.getMessage());
	}
}
