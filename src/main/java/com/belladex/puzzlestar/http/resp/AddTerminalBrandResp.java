/*
 * Holds a brand-list reply: an integer Statu, a message Msg and a list of BrandData entries. Each
 * entry carries identifiers, a number, a logo file path and an IsBlockUp flag stored as an int.
 * Both classes are plain holders with no validation, so every field stays null or 0 until it is
 * set.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class AddTerminalBrandResp implements Serializable {

	private static final long serialVersionUID = -3410030450318988381L;

	/**
	 * Data stays null until setData is called, so readers must check it before iterating.
	 */
	private List<BrandData> Data;
	private String Msg;
	private int Statu;

	public List<BrandData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<BrandData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	public static class BrandData implements Serializable {

		private static final long serialVersionUID = 5560546889164070764L;
		/**
		 * BrandData fields are public, so code can read or write them directly without going
		 * through the accessors.
		 */
		public int IsBlockUp;
		public String LogoFilePath;
		public String Number;
		public String rId;
		public String rName;
		public String rPId;

		public int getIsBlockUp() {
			return IsBlockUp;
		}

		public String getLogoFilePath() {
			return LogoFilePath;
		}

		public String getNumber() {
			return Number;
		}

		public String getrId() {
			return rId;
		}

		public String getrName() {
			return rName;
		}

		public String getrPId() {
			return rPId;
		}

		public void setIsBlockUp(int isBlockUp) {
			IsBlockUp = isBlockUp;
		}

		public void setLogoFilePath(String logoFilePath) {
			LogoFilePath = logoFilePath;
		}

		public void setNumber(String number) {
			Number = number;
		}

		public void setrId(String rId) {
			this.rId = rId;
		}

		public void setrName(String rName) {
			this.rName = rName;
		}

		public void setrPId(String rPId) {
			this.rPId = rPId;
		}

	}

}
