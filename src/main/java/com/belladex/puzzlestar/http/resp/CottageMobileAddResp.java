/*
 * Status-and-message holder: setters store values as given, and an unset instance reads back Statu
 * 0 and a null Msg.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class CottageMobileAddResp implements Serializable {

	private static final long serialVersionUID = 1250910713629657866L;
	public int Statu;
	public String Msg;

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

}
