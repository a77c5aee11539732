/*
 * Carries a reply with a plain string Data, a message and an integer status. The fields are
 * public, so the getters and setters are only one of two ways to reach them.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class AddTerminalResp implements Serializable {

	private static final long serialVersionUID = 1250910713629657866L;
	public String Data;
	public String Msg;
	public int Statu;

	public String getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(String data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

}
