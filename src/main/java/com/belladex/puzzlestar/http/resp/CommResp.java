/*
 * Serializable holder for an integer status and a message; an instance never written to reports
 * Statu 0 and a null Msg.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class CommResp implements Serializable {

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
