/*
 * Holds a reply listing entries, each with a name, phonenum, pname and schoolname, wrapped with an
 * integer status and a message.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class ChoiceSchoolResp implements Serializable {

	/**
	 * This serialVersionUID has the same value as the one in CheckVersionResp. Each class checks
	 * it only against its own serialized form, so the match has no effect.
	 */
	private static final long serialVersionUID = 981955050308728084L;
	private List<DataEntity> Data;
	private String Msg;
	private int Statu;

	public List<DataEntity> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<DataEntity> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * DataEntity is static, so entries can be built without an enclosing ChoiceSchoolResp.
	 */
	public static class DataEntity implements Serializable {

		private static final long serialVersionUID = 7615040198539667788L;
		private String name;
		private String phonenum;
		private String pname;
		private String schoolname;
		/**
		 * opened starts false and changes only through setOpened; nothing here derives it from the
		 * other fields.
		 */
		private boolean opened;

		public String getName() {
			return name;
		}

		public String getPhonenum() {
			return phonenum;
		}

		public String getPname() {
			return pname;
		}

		public String getSchoolname() {
			return schoolname;
		}

		public boolean isOpened() {
			return opened;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOpened(boolean opened) {
			this.opened = opened;
		}

		public void setPhonenum(String phonenum) {
			this.phonenum = phonenum;
		}

		public void setPname(String pname) {
			this.pname = pname;
		}

		public void setSchoolname(String schoolname) {
			this.schoolname = schoolname;
		}

	}

}
