/*
 * Carries a status, a message and a list of AudioData entries, each described by eight text
 * values. Setters store what they are given without copying or checks, and an unset instance reads
 * Statu 0 with null Msg and Data.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class GetAudioResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public int Statu;

	public String Msg;

	public List<AudioData> Data;

	public List<AudioData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	/**
	 * The data parameter holds the AudioData entries that become Data.
	 */
	public void setData(List<AudioData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * Non-static inner class, so entries are built through an existing GetAudioResp, as in
	 * resp.new AudioData(), and serialize along with it.
	 */
	public class AudioData implements Serializable{
		private static final long serialVersionUID = 813269990628579271L;
		/**
		 * Text here, while the outer Statu is an int; inside AudioData this name shadows the outer
		 * field, reachable only as GetAudioResp.this.Statu.
		 */
		public String Statu;
		public String TerName;
		public String VAddTime;
		public String VId;
		public String VName;
		public String VRemark;
		public String VType;
		public String VUrl;
		
		public String getStatu() {
			return Statu;
		}
		public String getTerName() {
			return TerName;
		}
		public String getVAddTime() {
			return VAddTime;
		}
		public String getVId() {
			return VId;
		}
		public String getVName() {
			return VName;
		}
		public String getVRemark() {
			return VRemark;
		}
		public String getVType() {
			return VType;
		}
		public String getVUrl() {
			return VUrl;
		}
		public void setStatu(String statu) {
			Statu = statu;
		}
		public void setTerName(String terName) {
			TerName = terName;
		}
		public void setVAddTime(String vAddTime) {
			VAddTime = vAddTime;
		}
		public void setVId(String vId) {
			VId = vId;
		}
		public void setVName(String vName) {
			VName = vName;
		}
		public void setVRemark(String vRemark) {
			VRemark = vRemark;
		}
		public void setVType(String vType) {
			VType = vType;
		}
		public void setVUrl(String vUrl) {
			VUrl = vUrl;
		}

	}

}
