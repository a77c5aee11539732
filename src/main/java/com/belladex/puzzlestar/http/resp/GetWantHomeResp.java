/*
 * Carries a status, a message and a list of SickData entries, each holding seven text values such
 * as Account, PhoneNum and SchoolName. Getters return the stored references and setters assign
 * them unchanged, so nothing is copied, trimmed or validated.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class GetWantHomeResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public int Statu;

	public String Msg;

	/**
	 * Null until set; getData hands out this same list, so changes made through it affect the
	 * response.
	 */
	public List<SickData> Data;

	public List<SickData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	/**
	 * The data parameter holds the SickData entries and replaces the whole list.
	 */
	public void setData(List<SickData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * Non-static inner class: entries need a GetWantHomeResp instance to be built and are
	 * serialized together with it.
	 */
	public class SickData implements Serializable{
		
		/**
		 * Pins the serialized version; altering it breaks reading of SickData bytes written under
		 * the old value.
		 */
		private static final long serialVersionUID = -4642758295579307660L;
		
		public String Account;
		public String AddTime;
		public String CityName;
		public String CountyName;
		public String Id;
		public String PhoneNum;
		public String SchoolName;
		
		public String getAccount() {
			return Account;
		}
		public String getAddTime() {
			return AddTime;
		}
		public String getCityName() {
			return CityName;
		}
		public String getCountyName() {
			return CountyName;
		}
		public String getId() {
			return Id;
		}
		public String getPhoneNum() {
			return PhoneNum;
		}
		public String getSchoolName() {
			return SchoolName;
		}
		public void setAccount(String account) {
			Account = account;
		}
		public void setAddTime(String addTime) {
			AddTime = addTime;
		}
		public void setCityName(String cityName) {
			CityName = cityName;
		}
		public void setCountyName(String countyName) {
			CountyName = countyName;
		}
		public void setId(String id) {
			Id = id;
		}
		public void setPhoneNum(String phoneNum) {
			PhoneNum = phoneNum;
		}
		public void setSchoolName(String schoolName) {
			SchoolName = schoolName;
		}

	}

}
