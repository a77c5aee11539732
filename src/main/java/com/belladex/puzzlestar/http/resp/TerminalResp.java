/*
 * Returns a list of terminal records, using SignInResp.terminalInfo as the element type, together
 * with Statu and Msg, through plain getters and setters.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 移动终端设备信息
 * 模块:	移动终端设备信息
 *    
 * 类名称：	TerminalResp
*/
public class TerminalResp implements Serializable{

	private static final long serialVersionUID = -5027459953034115226L;
	/**
	 * The qualified name is needed because terminalInfo is nested in SignInResp.
	 */
	private List<SignInResp.terminalInfo> Data;
	private String    Msg;
	private int 	   Statu;
	
	
	public List<SignInResp.terminalInfo> getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(List<SignInResp.terminalInfo> data) {
		Data = data;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatu(int statu) {
		Statu = statu;
	}
	
}
