package com.belladex.puzzlestar.http.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.elviren.lib.app.http.HttpEventListener;

import com.android.volley.VolleyError;
import com.belladex.puzzlestar.http.SoapRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.DeviceUtil;
import com.belladex.puzzlestar.util.PasswordEncryptor;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 登录.<br>
 * 
 */
public final class LoginRequest extends SoapRequest {

	public LoginRequest(Context context, HttpEventListener<SignInResp> listener) {
		super(context, SignInResp.class, listener);
	}
	/**
	 * 使用帐号密码登录
	 */
	public final void loginByAccount(String account,String password,String appVersion) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		try{
			params.put("account",account);
			params.put("password",PasswordEncryptor.encryptWithRsa(this.context,password));
			//手机型号和操作系统
			StringBuffer paramDeviceType = new StringBuffer();
			paramDeviceType.append(DeviceUtil.getDeviceId(this.context)).append("|")
							.append(Build.MANUFACTURER).append("|")
							.append(Build.MODEL).append("|")
							.append(Build.VERSION.RELEASE);
			params.put("apptype", paramDeviceType.toString());
			//app版本号
			params.put("appversion", appVersion);
		}catch(Exception e){
			//do nothing
		}
		this.postParameters("http://api.service.example:8060/AppManager.asmx/LoginByAccount", params);
	}
	/**
	 * 使用验证码登录
	 */
	public final void login(String account,String verifyCode,String appVersion) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		try{
			params.put("account",account);
			params.put("verifyCode",verifyCode);
			//手机型号和操作系统
			StringBuffer paramDeviceType = new StringBuffer();
			paramDeviceType.append(DeviceUtil.getDeviceId(this.context)).append("|")
							.append(Build.MANUFACTURER).append("|")
							.append(Build.MODEL).append("|")
							.append(Build.VERSION.RELEASE);
			params.put("apptype", paramDeviceType.toString());
			//app版本号
			params.put("appversion", appVersion);
		}catch(Exception e){
			//do nothing
		}
		this.postParameters("http://api.service.example:8060/AppManager.asmx/Login", params);
	}

	@Override
	protected final void disposeResponse(Serializable response) {
		SignInResp result = (SignInResp) response;
		if (result != null) {
			try {
				if (result.getStatu() == 1) {
					this.notifyDataChanged(result);
				} else {
					if (TextUtils.isEmpty(result.getMsg())) {
						this
								.notifyErrorHappened(801,
										"Response format error");
					} else {
						this.notifyErrorHappened(803, result
								.getMsg());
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
