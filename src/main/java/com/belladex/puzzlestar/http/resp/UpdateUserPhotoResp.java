/*
 * Result of a user image upload: Statu and Msg report the outcome, and Data is a plain String
 * rather than a nested record, reached directly or through the getter and setter.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

/**
 * 上传用户图像Resp
 * 系统名称:MIS 
 * 模块:	上传用户图像
 *    
 * 类名称： UpdateUserPhotoResp
*/
public class UpdateUserPhotoResp implements Serializable{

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
