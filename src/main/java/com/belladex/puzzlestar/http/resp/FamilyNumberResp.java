/*
 * Carries a status, a message and a list of FamilyNumberData entries, each with six text values.
 * Fields are private and accessors only read or assign them.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class FamilyNumberResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	private int Statu;

	private String Msg;

	/**
	 * Null until setData is called; the setter keeps the caller's list, so later edits to that
	 * list show here.
	 */
	private List<FamilyNumberData> Data;

	public List<FamilyNumberData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<FamilyNumberData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * Non-static inner class, so creating an entry needs a FamilyNumberResp instance and
	 * serialization writes that instance too.
	 */
	public class FamilyNumberData implements Serializable {
		private static final long serialVersionUID = 2750923797145935429L;
		private String AddTime;
		private String Id;
		private String PhoneName;
		private String PhoneNum;
		/**
		 * Kept as a String, so ordering by it compares text: "10" sorts before "9" unless the
		 * caller parses it to a number.
		 */
		private String Sort;
		private String TerId;

		public String getAddTime() {
			return AddTime;
		}

		public String getId() {
			return Id;
		}

		public String getPhoneName() {
			return PhoneName;
		}

		public String getPhoneNum() {
			return PhoneNum;
		}

		public String getSort() {
			return Sort;
		}

		public String getTerId() {
			return TerId;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public void setId(String id) {
			Id = id;
		}

		public void setPhoneName(String phoneName) {
			PhoneName = phoneName;
		}

		public void setPhoneNum(String phoneNum) {
			PhoneNum = phoneNum;
		}

		public void setSort(String sort) {
			Sort = sort;
		}

		public void setTerId(String terId) {
			TerId = terId;
		}

	}
}
