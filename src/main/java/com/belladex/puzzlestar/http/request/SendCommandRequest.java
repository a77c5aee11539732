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
 * 向终端发送指令及留言的请求.<br>
 * 
 */
public final class SendCommandRequest extends SoapRequest {

	public SendCommandRequest(Context context, HttpEventListener<CommResp> listener) {
		super(context, CommResp.class, listener);
	}

	// 发送指令
	public final void sendCommand(String cmdValue) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account", SessionManager.getUserInfo(context).getAccount());
		params.put("password", PasswordEncryptor.encryptWithRsa(context,SessionManager.getUserInfo(context).getPassword()));
		params.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
		params.put("cmdvalue", cmdValue);
		this.postParameters("http://api.service.example:8060/AppManager.asmx/SetSendMessage", params);
	}

	// 发送留言
	public final void uploadRecord(String fileBytes, String fileName,String voiceLength){
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("account", SessionManager.getUserInfo(context).getAccount());
		params.put("password", PasswordEncryptor.encryptWithRsa(context,SessionManager.getUserInfo(context).getPassword()));
		params.put("ternum", SessionManager.getUserInfo(context).getTerminalInfo().get(0).getTerminalNum());
		params.put("filebytes", fileBytes);
		params.put("filename", fileName);
		params.put("voicelen", voiceLength);
		this.postParameters("http://api.service.example:8060/AppManager.asmx/SetRecordInfo", params);
	}
	
	@Override
	protected final void disposeResponse(Serializable response) {
		CommResp result = (CommResp) response;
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
