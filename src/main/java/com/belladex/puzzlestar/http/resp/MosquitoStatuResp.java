/*
 * Carries a response with a single MosquitoStatuData payload: a parameter type and value pair
 * tagged with an id, a terminal id and an added time, all as text. Accessors are direct field
 * reads and writes.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class MosquitoStatuResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public MosquitoStatuData Data;
	public String Msg;
	public int Statu;

	public MosquitoStatuData getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(MosquitoStatuData data) {
		this.Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**************************** inner class ****************************/
	public class MosquitoStatuData implements Serializable {
		/**
		 * The same number appears in other classes in this package; that does not clash, because
		 * serialization matches the class name as well as this value.
		 */
		private static final long serialVersionUID = 2394911356602448021L;

		public String AddTime;
		public String Id;
		/**
		 * ParamValue is stored as text whatever ParamType holds.
		 */
		public String ParamType;
		public String ParamValue;
		public String TerId;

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
			this.AddTime = addTime;
		}

		public void setId(String id) {
			this.Id = id;
		}

		public void setParamType(String paramType) {
			this.ParamType = paramType;
		}

		public void setParamValue(String paramValue) {
			this.ParamValue = paramValue;
		}

		public void setTerId(String terId) {
			this.TerId = terId;
		}
	}
}
