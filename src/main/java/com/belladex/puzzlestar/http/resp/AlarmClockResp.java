/*
 * Holds a reply made of an integer status, a message and a list of AlarmData records. Each record
 * pairs a parameter type and value with a terminal id, plus its own id and add time, all stored as
 * strings.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 闹钟实体类（json格式，包括多个闹钟）
 */
public class AlarmClockResp implements Serializable {

	private static final long serialVersionUID = -3410030450318988381L;

	private List<AlarmData> Data;
	private String Msg;
	private int Statu;

	public List<AlarmData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<AlarmData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * AlarmData is an inner class, not a static one. Each instance keeps a reference to an
	 * enclosing AlarmClockResp and can only be created through one, and serializing an instance
	 * also writes that enclosing object.
	 */
	public class AlarmData implements Serializable {

		private static final long serialVersionUID = 2535361467873940611L;
		private String AddTime;
		private String Id;
		private String ParamType;
		private String ParamValue;
		private String TerId;

		public String getAddTime() {
			return AddTime;
		}

		public String getId() {
			return Id;
		}

		public String getParamType() {
			return ParamType;
		}

		public String getParamValue() {
			return ParamValue;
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

		public void setParamType(String paramType) {
			ParamType = paramType;
		}

		public void setParamValue(String paramValue) {
			ParamValue = paramValue;
		}

		public void setTerId(String terId) {
			TerId = terId;
		}

	}

}
