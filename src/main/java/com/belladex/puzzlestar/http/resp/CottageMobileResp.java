/*
 * Carries a status, a message and a list of MobileData rows, each row holding five text fields.
 * Setters keep the caller's list reference, so later changes to that list show through getData.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class CottageMobileResp implements Serializable {

	private static final long serialVersionUID = 1250910713629657866L;
	public int Statu;
	public String Msg;
	/**
	 * Stays null until setData or a direct write assigns it, so callers should check before
	 * iterating.
	 */
	public List<MobileData> Data;

	public List<MobileData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<MobileData> data) {
		this.Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**
	 * Non-static inner class: each MobileData needs an enclosing CottageMobileResp instance to be
	 * created, and because it keeps a reference to that instance, serializing a row also
	 * serializes its outer response.
	 */
	public class MobileData implements Serializable {

		private static final long serialVersionUID = -1432249987994645195L;
		public String Account;
		public String CreateTime;
		public String Home_Number;
		public String Id;
		public String School_Number;

		public String getAccount() {
			return Account;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public String getHome_Number() {
			return Home_Number;
		}

		public String getId() {
			return Id;
		}

		public String getSchool_Number() {
			return School_Number;
		}

		public void setAccount(String account) {
			Account = account;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public void setHome_Number(String home_Number) {
			Home_Number = home_Number;
		}

		public void setId(String id) {
			Id = id;
		}

		public void setSchool_Number(String school_Number) {
			School_Number = school_Number;
		}

	}

}
