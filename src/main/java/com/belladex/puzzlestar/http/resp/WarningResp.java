/*
 * Wraps a list of alarm records: Statu and Msg describe the request outcome, and Data holds
 * WarningInforData entries, each carrying a terminal id in TerId. Each entry has its own Statu,
 * separate from the envelope's. Fields are public with plain accessors.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 报警信息
 * 系统名称:MIS 
 * 模块:    报警信息
 *    
 * 类名称：	WarningResp
*/
public class WarningResp implements Serializable{

	private static final long serialVersionUID = 1250910713629657866L;
	/**
	 * setData stores the given list itself, not a copy, so later changes to that list show up
	 * here; the field is null until set.
	 */
	public List<WarningInforData> Data;
	public String Msg;
	public int Statu;
	
	
	public List<WarningInforData> getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(List<WarningInforData> list) {
		Data = list;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * 系统名称:MIS 
	 * 模块:    报警信息
	 *    
	 * 类名称：	WarningInforData
	*/
	public class WarningInforData implements Serializable{

		/**
		 * Inner class, so entries are created as resp.new WarningInforData().
		 */
		private static final long serialVersionUID = -8846107879993145156L;
		
		public String Addtime;
		public String EumId;
		public String EumTypeName;
		/**
		 * Defaults to 0 when unset.
		 */
		public int Statu;
		public String TerId;
		
		public String getAddtime() {
			return Addtime;
		}
		public String getEumId() {
			return EumId;
		}
		public String getEumTypeName() {
			return EumTypeName;
		}
		public int getStatu() {
			return Statu;
		}
		public String getTerId() {
			return TerId;
		}
		public void setAddtime(String addtime) {
			Addtime = addtime;
		}
		public void setEumId(String eumId) {
			EumId = eumId;
		}
		public void setEumTypeName(String eumTypeName) {
			EumTypeName = eumTypeName;
		}
		public void setStatu(int statu) {
			Statu = statu;
		}
		public void setTerId(String terId) {
			TerId = terId;
		}
		
	}

}
