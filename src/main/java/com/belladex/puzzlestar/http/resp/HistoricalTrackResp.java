/*
 * Carries a response holding a list of TrackData points, each a latitude and longitude as doubles
 * plus a terminal string and a time string. The accessors only read and write the public fields.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class HistoricalTrackResp implements Serializable{

	private static final long serialVersionUID = -6033795896573577527L;

	public List<TrackData> Data;
	public String Msg;
	public int Statu;
	
	
	public List<TrackData> getData() {
		return Data;
	}


	public String getMsg() {
		return Msg;
	}


	public int getStatu() {
		return Statu;
	}


	public void setData(List<TrackData> data) {
		this.Data = data;
	}


	public void setMsg(String msg) {
		this.Msg = msg;
	}


	public void setStatu(int statu) {
		this.Statu = statu;
	}


	/****************************inner class****************************/	
	public class TrackData implements Serializable{
		
		private static final long serialVersionUID = -7262562441289821375L;
		
		/**
		 * Coordinates are primitives, so a point whose values were never set reads as 0.0 rather
		 * than null, and cannot be told apart from a real zero.
		 */
		public double latitude;
		public double longitude;
		/**
		 * terNum and timeSpan are kept as raw text with no format enforced here.
		 */
		public String terNum;
		public String timeSpan;
		
		public double getLatitude() {
			return latitude;
		}
		public double getLongitude() {
			return longitude;
		}
		public String getTerNum() {
			return terNum;
		}
		public String getTimeSpan() {
			return timeSpan;
		}
		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}
		public void setTerNum(String terNum) {
			this.terNum = terNum;
		}
		public void setTimeSpan(String timeSpan) {
			this.timeSpan = timeSpan;
		}
		
		
	}
}
