/*
 * Carries a status, a message and a list of EnclosureData entries, each holding thirteen text
 * values. Every value, including Radius, Week and TimeSpan, is kept as a String, so any numeric or
 * time meaning must be parsed by the caller. Accessors only read and assign private fields, with
 * no copying or checks.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class EnclosureResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;
	private int Statu;
	private String Msg;
	/**
	 * Null until setData runs; getData returns the stored list itself, not a copy.
	 */
	private List<EnclosureData> Data;
	
	public List<EnclosureData> getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(List<EnclosureData> data) {
		Data = data;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * Non-static inner class, so each entry is built through an existing EnclosureResp and carries
	 * that instance along when serialized.
	 */
	public class EnclosureData implements Serializable{

		private static final long serialVersionUID = -2823214898163450258L;

		private String AddTime;
		private String CreatePerson;
		private String FenId;
		private String FenceName;
		private String GpsPoint;
		private String PointCenter;
		/**
		 * Held as text, so a value such as "500" must be parsed before any arithmetic.
		 */
		private String Radius;
		/**
		 * A String here, while the enclosing response's Statu is an int; inside this class the
		 * name refers to this field and shadows the outer one, which would need
		 * EnclosureResp.this.Statu.
		 */
		private String Statu;
		private String TerId;
		private String TerNum;
		private String TimeSpan;
		private String WarnPeriod;
		private String Week;
		
		public String getAddTime() {
			return AddTime;
		}
		public String getCreatePerson() {
			return CreatePerson;
		}
		public String getFenId() {
			return FenId;
		}
		public String getFenceName() {
			return FenceName;
		}
		public String getGpsPoint() {
			return GpsPoint;
		}
		public String getPointCenter() {
			return PointCenter;
		}
		public String getRadius() {
			return Radius;
		}
		public String getStatu() {
			return Statu;
		}
		public String getTerId() {
			return TerId;
		}
		public String getTerNum() {
			return TerNum;
		}
		public String getTimeSpan() {
			return TimeSpan;
		}
		public String getWarnPeriod() {
			return WarnPeriod;
		}
		public String getWeek() {
			return Week;
		}
		public void setAddTime(String addTime) {
			AddTime = addTime;
		}
		public void setCreatePerson(String createPerson) {
			CreatePerson = createPerson;
		}
		public void setFenId(String fenId) {
			FenId = fenId;
		}
		public void setFenceName(String fenceName) {
			FenceName = fenceName;
		}
		public void setGpsPoint(String gpsPoint) {
			GpsPoint = gpsPoint;
		}
		public void setPointCenter(String pointCenter) {
			PointCenter = pointCenter;
		}
		public void setRadius(String radius) {
			Radius = radius;
		}
		public void setStatu(String statu) {
			Statu = statu;
		}
		public void setTerId(String terId) {
			TerId = terId;
		}
		public void setTerNum(String terNum) {
			TerNum = terNum;
		}
		public void setTimeSpan(String timeSpan) {
			TimeSpan = timeSpan;
		}
		public void setWarnPeriod(String warnPeriod) {
			WarnPeriod = warnPeriod;
		}
		public void setWeek(String week) {
			Week = week;
		}

	}

}
