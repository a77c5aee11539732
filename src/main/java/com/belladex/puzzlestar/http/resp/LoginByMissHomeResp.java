package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

/**
 * LoginByMissHome的响应：{result (0 = ok), desc, value2, value3, expireTime (hours)}。
 * value2/value3是登录通话服务所需的凭据。
 */
public class LoginByMissHomeResp implements Serializable {

	private static final long serialVersionUID = -3470951688104533257L;

	private int result;
	private String desc;
	private String value2;
	private String value3;
	private int expireTime;

	public int getResult() {
		return result;
	}

	public String getDesc() {
		return desc;
	}

	public String getValue2() {
		return value2;
	}

	public String getValue3() {
		return value3;
	}

	public int getExpireTime() {
		return expireTime;
	}

}
