/*
 * Carries a response with a list of PositioningData entries, each holding a terminal id, week,
 * period, interval, status and message, all as text. The getters and setters simply read and write
 * the public fields.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class PositioningResp implements Serializable {
	
	private static final long serialVersionUID = -6033795896573577527L;
	
	public List<PositioningData> Data;
	public String Msg;
	public int Statu;

	public List<PositioningData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<PositioningData> data) {
		this.Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**************************** inner class ****************************/
	public class PositioningData implements Serializable {
		/**
		 * PositioningData is a non-static inner class, so each instance needs an enclosing
		 * PositioningResp and serializing it writes that response too.
		 */
		private static final long serialVersionUID = 2394911356602448021L;
		
		public String AddTime;
		public String Id;
		/**
		 * This Msg and Statu belong to the entry and are separate from the response-level Msg and
		 * Statu; here Statu is a String, not an int.
		 */
		public String Msg;
		public String PeriodTime;
		public String Statu;
		public String TerId;
		/**
		 * TimeInterval and PeriodTime are text, so units and format are up to the reader.
		 */
		public String TimeInterval;
		public String Week;
		
		public String getAddTime() {
			return AddTime;
		}
		public String getId() {
			return Id;
		}
		public String getMsg() {
			return Msg;
		}
		public String getPeriodTime() {
			return PeriodTime;
		}
		public String getStatu() {
			return Statu;
		}
		public String getTerId() {
			return TerId;
		}
		public String getTimeInterval() {
			return TimeInterval;
		}
		public String getWeek() {
			return Week;
		}
		public void setAddTime(String addTime) {
			this.AddTime = addTime;
		}
		public void setId(String id) {
			this.Id = id;
		}
		public void setMsg(String msg) {
			this.Msg = msg;
		}
		public void setPeriodTime(String periodTime) {
			this.PeriodTime = periodTime;
		}
		public void setStatu(String statu) {
			this.Statu = statu;
		}
		public void setTerId(String terId) {
			this.TerId = terId;
		}
		public void setTimeInterval(String timeInterval) {
			this.TimeInterval = timeInterval;
		}
		public void setWeek(String week) {
			this.Week = week;
		}
		
		
	}
}
