/*
 * Carries a status, a message and a list of FriendData entries, each holding four text values.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class GetFriendInfoResp implements Serializable{
	private static final long serialVersionUID = -6033795896573577527L;

	public int Statu;

	public String Msg;
	
	/**
	 * Has no getter or setter, unlike Statu and Msg, so it is read and written only through this
	 * public field and stays null until assigned.
	 */
	public List<FriendData> Data;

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

	/**
	 * Non-static inner class, so each FriendData needs an enclosing GetFriendInfoResp to be
	 * created and is serialized together with it.
	 */
	public class FriendData implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public String Account;// 好友父母账号
		public String uAddTime;// 增加时间
		public String uImgUrl; // 头像地址
		public String uName; // 好友姓名
		
		public String getAccount() {
			return Account;
		}
		public String getuAddTime() {
			return uAddTime;
		}
		public String getuImgUrl() {
			return uImgUrl;
		}
		public String getuName() {
			return uName;
		}
		public void setAccount(String account) {
			Account = account;
		}
		public void setuAddTime(String uAddTime) {
			this.uAddTime = uAddTime;
		}
		public void setuImgUrl(String uImgUrl) {
			this.uImgUrl = uImgUrl;
		}
		public void setuName(String uName) {
			this.uName = uName;
		}
		
	}

}
