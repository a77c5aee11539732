/*
 * Holds a reply listing ad entries: an integer Statu, a message and a list of AdvListData. Each
 * AdvListData keeps every field as a String, including its own Statu, IsDel and AddTime. No
 * parsing or type checking happens here, so any conversion is left to the code that reads the
 * values.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class AdvListResp implements Serializable {

	private static final long serialVersionUID = -8461797573143118040L;
	private List<AdvListData> Data;
	private String Msg;
	private int Statu;

	public List<AdvListData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<AdvListData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * AdvListData is a static nested class, so it can be created without an outer AdvListResp
	 * instance.
	 */
	public static class AdvListData implements Serializable {

		private static final long serialVersionUID = 1251479157015056647L;
		private String AdContent;
		private String AdTitle;
		private String AdType;
		private String AdUrl;
		private String AddTime;
		private String Id;
		private String IsDel;
		/**
		 * This entry-level Statu is a String and is separate from the integer Statu of the
		 * enclosing reply; changing one never changes the other.
		 */
		private String Statu;

		public String getAdContent() {
			return AdContent;
		}

		public String getAdTitle() {
			return AdTitle;
		}

		public String getAdType() {
			return AdType;
		}

		public String getAdUrl() {
			return AdUrl;
		}

		public String getAddTime() {
			return AddTime;
		}

		public String getId() {
			return Id;
		}

		public String getIsDel() {
			return IsDel;
		}

		public String getStatu() {
			return Statu;
		}

		public void setAdContent(String adContent) {
			AdContent = adContent;
		}

		public void setAdTitle(String adTitle) {
			AdTitle = adTitle;
		}

		public void setAdType(String adType) {
			AdType = adType;
		}

		public void setAdUrl(String adUrl) {
			AdUrl = adUrl;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public void setId(String id) {
			Id = id;
		}

		public void setIsDel(String isDel) {
			IsDel = isDel;
		}

		public void setStatu(String statu) {
			Statu = statu;
		}

	}

}
