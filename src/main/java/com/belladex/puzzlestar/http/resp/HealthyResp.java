/*
 * Carries a response whose payload is a single HealthyData record rather than a list, alongside an
 * int status and a message. Accessors are plain field reads and writes, so a missing payload shows
 * up as a null Data.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class HealthyResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public HealthyData Data;
	public String Msg;
	public int Statu;

	public HealthyData getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(HealthyData data) {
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
		 * This inner HealthyData is a separate type from the one nested in HealthyDetailsResp
		 * despite the same name and fields, so records cannot be passed between the two without
		 * copying.
		 */
		private static final long serialVersionUID = -3116232931139665749L;
		public String Id;
		public String datetimes;
		/**
		 * Step count is stored as text; parsing it is left to callers.
		 */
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
