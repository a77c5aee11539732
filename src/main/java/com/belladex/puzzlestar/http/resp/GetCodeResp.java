/*
 * Status-and-message holder: setters store values unchanged, and a fresh instance reports Statu 0
 * and a null Msg.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class GetCodeResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public int Statu;

	public String Msg;

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}
}
