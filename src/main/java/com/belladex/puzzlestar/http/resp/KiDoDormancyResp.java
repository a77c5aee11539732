/*
 * Carries a response listing KiDoDormancyData entries, each of which holds its own list of
 * DormancyTimes. The data forms three levels (response, entry and time slots), all reached through
 * plain getters and setters over public fields. Both nested types are non-static inner classes, so
 * instances are created through an enclosing KiDoDormancyResp.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class KiDoDormancyResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public List<KiDoDormancyData> Data;
	public String Msg;
	public int Statu;

	public List<KiDoDormancyData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<KiDoDormancyData> data) {
		this.Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**************************** inner class ****************************/
	public class KiDoDormancyData implements Serializable {
		private static final long serialVersionUID = -3982633235117524851L;

		public String AddTime;
		/**
		 * The field is named like its element type DormancyTimes; in type positions the name still
		 * means the class, so the declarations compile.
		 */
		public List<DormancyTimes> DormancyTimes;
		public String GroupId;
		public String Id;
		public String Remark;
		/**
		 * This entry-level Statu is separate from the response's Statu; each is an int defaulting
		 * to 0.
		 */
		public int Statu;
		public String TerNum;
		/**
		 * Weeks is held as plain text with no format checked here.
		 */
		public String Weeks;
		public String getAddTime() {
			return AddTime;
		}
		public List<DormancyTimes> getDormancyTimes() {
			return DormancyTimes;
		}
		public String getGroupId() {
			return GroupId;
		}
		public String getId() {
			return Id;
		}
		public String getRemark() {
			return Remark;
		}
		public int getStatu() {
			return Statu;
		}
		public String getTerNum() {
			return TerNum;
		}
		public String getWeeks() {
			return Weeks;
		}
		public void setAddTime(String addTime) {
			this.AddTime = addTime;
		}
		public void setDormancyTimes(List<DormancyTimes> dormancyTimes) {
			this.DormancyTimes = dormancyTimes;
		}
		public void setGroupId(String groupId) {
			this.GroupId = groupId;
		}
		public void setId(String id) {
			this.Id = id;
		}
		public void setRemark(String remark) {
			this.Remark = remark;
		}
		public void setStatu(int statu) {
			this.Statu = statu;
		}
		public void setTerNum(String terNum) {
			this.TerNum = terNum;
		}
		public void setWeeks(String weeks) {
			this.Weeks = weeks;
		}
		
		
	}
	
	/**************************** inner class ****************************/
	public class DormancyTimes implements Serializable {
		private static final long serialVersionUID = -3839622694559251795L;

		/**
		 * Enable and TimeType are ints with no range enforced; TimeSpan is text, so any time
		 * format is left to the code that reads it.
		 */
		public int Enable;
		public String TimeSpan;
		public int TimeType;
		public int getEnable() {
			return Enable;
		}
		public String getTimeSpan() {
			return TimeSpan;
		}
		public int getTimeType() {
			return TimeType;
		}
		public void setEnable(int enable) {
			this.Enable = enable;
		}
		public void setTimeSpan(String timeSpan) {
			this.TimeSpan = timeSpan;
		}
		public void setTimeType(int timeType) {
			this.TimeType = timeType;
		}
		
		
	}
}
