/*
 * Carries a response with a list of DataEntity rows, each holding names, a phone number, a school
 * name and an opened flag. Fields are private and reached only through the accessors, and
 * DataEntity is a static nested class, so it can be built on its own.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class SelectSchoolResp implements Serializable {

	private static final long serialVersionUID = 885856793348291983L;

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

	/**
	 * The parameters share the fields' names, so this. is needed to assign the field instead of
	 * the parameter.
	 */
	public void setData(List<DataEntity> Data) {
		this.Data = Data;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

	public void setStatu(int Statu) {
		this.Statu = Statu;
	}

	public static class DataEntity implements Serializable {

		private static final long serialVersionUID = 7615040198539667788L;
		private String name;
		/**
		 * opened is a primitive boolean that defaults to false and is read through isOpened rather
		 * than a get method.
		 */
		private boolean opened;
		private String phonenum;
		private String pname;
		private String schoolname;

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
