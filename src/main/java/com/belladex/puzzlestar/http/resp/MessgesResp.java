/*
 * Carries a response listing MessgesData records, each a flat set of twelve text fields including
 * position and status. Every value, even latitude, longitude and status, is a String, and the
 * getters and setters copy nothing and check nothing, so converting to numbers is left to the
 * reader.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class MessgesResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public List<MessgesData> Data;
	public String Msg;
	public int Statu;

	public List<MessgesData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<MessgesData> data) {
		this.Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**************************** inner class ****************************/
	public class MessgesData implements Serializable {
		/**
		 * MessgesData is a non-static inner class, so a new instance requires an enclosing
		 * MessgesResp.
		 */
		private static final long serialVersionUID = -5908958055556630035L;

		public String Addtime;
		public String AlarmMsg;
		public String AlarmName;
		/**
		 * EnumId and EumId are two independent fields with their own accessors; setting one leaves
		 * the other unchanged.
		 */
		public String EnumId;
		public String EumId;
		public String EumTypeName;
		public String GroupId;
		public String Id;
		/**
		 * Latitude and Longitude are text here, unlike the double coordinates in
		 * HistoricalTrackResp, so a caller must parse them and handle null or malformed values.
		 */
		public String Latitude;
		public String Longitude;
		/**
		 * This Statu is a String, while the response-level Statu is an int; the two are unrelated
		 * fields.
		 */
		public String Statu;
		public String TerId;

		public String getAddtime() {
			return Addtime;
		}

		public String getAlarmMsg() {
			return AlarmMsg;
		}

		public String getAlarmName() {
			return AlarmName;
		}

		public String getEnumId() {
			return EnumId;
		}

		public String getEumId() {
			return EumId;
		}

		public String getEumTypeName() {
			return EumTypeName;
		}

		public String getGroupId() {
			return GroupId;
		}

		public String getId() {
			return Id;
		}

		public String getLatitude() {
			return Latitude;
		}

		public String getLongitude() {
			return Longitude;
		}

		public String getStatu() {
			return Statu;
		}

		public String getTerId() {
			return TerId;
		}

		public void setAddtime(String addtime) {
			this.Addtime = addtime;
		}

		public void setAlarmMsg(String alarmMsg) {
			this.AlarmMsg = alarmMsg;
		}

		public void setAlarmName(String alarmName) {
			this.AlarmName = alarmName;
		}

		public void setEnumId(String enumId) {
			this.EnumId = enumId;
		}

		public void setEumId(String eumId) {
			this.EumId = eumId;
		}

		public void setEumTypeName(String eumTypeName) {
			this.EumTypeName = eumTypeName;
		}

		public void setGroupId(String groupId) {
			this.GroupId = groupId;
		}

		public void setId(String id) {
			this.Id = id;
		}

		public void setLatitude(String latitude) {
			this.Latitude = latitude;
		}

		public void setLongitude(String longitude) {
			this.Longitude = longitude;
		}

		public void setStatu(String statu) {
			this.Statu = statu;
		}

		public void setTerId(String terId) {
			this.TerId = terId;
		}

	}
}
