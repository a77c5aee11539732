/*
 * Carries one response made of an int status, a message and a list of HealthyData records with six
 * text fields each. The getters and setters only read and write the public fields, with no checks
 * or copies, so Data stays null and Statu stays 0 until something sets them.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class HealthyDetailsResp implements Serializable {

	/**
	 * Serialization checks this number against a stored stream; changing it stops older serialized
	 * instances from loading.
	 */
	private static final long serialVersionUID = -6033795896573577527L;

	public List<HealthyData> Data;
	public String Msg;
	public int Statu;

	public List<HealthyData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<HealthyData> data) {
		this.Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**************************** inner class ****************************/
	public class HealthyData implements Serializable {
		/**
		 * HealthyData is a non-static inner class, so each instance needs an enclosing
		 * HealthyDetailsResp and is serialized together with it.
		 */
		private static final long serialVersionUID = -3116232931139665749L;
		public String Id;
		public String datetimes;
		public String stepcount;
		public String terminalId;
		public String terminalType;
		public String type;

		public String getDatetimes() {
			return datetimes;
		}

		public String getId() {
			return Id;
		}

		public String getStepcount() {
			return stepcount;
		}

		public String getTerminalId() {
			return terminalId;
		}

		public String getTerminalType() {
			return terminalType;
		}

		public String getType() {
			return type;
		}

		public void setDatetimes(String datetimes) {
			this.datetimes = datetimes;
		}

		public void setId(String id) {
			this.Id = id;
		}

		public void setStepcount(String stepcount) {
			this.stepcount = stepcount;
		}

		public void setTerminalId(String terminalId) {
			this.terminalId = terminalId;
		}

		public void setTerminalType(String terminalType) {
			this.terminalType = terminalType;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
