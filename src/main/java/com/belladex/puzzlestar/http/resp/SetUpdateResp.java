/*
 * Holds one response for a changed-schedule request: a status code in Statu, a message in Msg and
 * a single UpdateData record in Data. Every field is public and also has a getter and setter, so a
 * value written either way is read back the same way. The nested record is a non-static inner
 * class, so each UpdateData belongs to an enclosing SetUpdateResp.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

/**
 * 修改过课表封装对象
 * 系统名称:MIS 
 * 模块:    修改过课表
 *    
 * 类名称： SetUpdateResp
*/
public class SetUpdateResp implements Serializable{

	/**
	 * Java serialization checks this number when reading a stored instance, and a mismatch fails
	 * with InvalidClassException, so changing it makes earlier stored forms unreadable.
	 */
	private static final long serialVersionUID = 1250910713629657866L;
	/**
	 * Null until set, so a response built without setData carries no record.
	 */
	public UpdateData Data;
	public String Msg;
	public int Statu;
	public UpdateData getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(UpdateData data) {
		Data = data;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * 系统名称:MIS 
	 *    
	 * 类名称：	修改过课表列表
	*/
	public class UpdateData implements Serializable{

		/**
		 * Being an inner class, an instance is created as resp.new UpdateData(), and serializing
		 * it also writes the enclosing SetUpdateResp through the implicit outer reference.
		 */
		private static final long serialVersionUID = 8783642994310170050L;
		
		public String groupId;
		public String teacher;
		public String bAddTime;
		public String bId;
		public String bName;
		public String bTerId;
		public String pId;
		public String pName;
		public String pUrl;
		
		
		public String getGroupId() {
			return groupId;
		}
		public String getTeacher() {
			return teacher;
		}
		public String getbAddTime() {
			return bAddTime;
		}
		public String getbId() {
			return bId;
		}
		public String getbName() {
			return bName;
		}
		public String getbTerId() {
			return bTerId;
		}
		public String getpId() {
			return pId;
		}
		public String getpName() {
			return pName;
		}
		public String getpUrl() {
			return pUrl;
		}
		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}
		public void setTeacher(String teacher) {
			this.teacher = teacher;
		}
		public void setbAddTime(String bAddTime) {
			this.bAddTime = bAddTime;
		}
		public void setbId(String bId) {
			this.bId = bId;
		}
		public void setbName(String bName) {
			this.bName = bName;
		}
		public void setbTerId(String bTerId) {
			this.bTerId = bTerId;
		}
		public void setpId(String pId) {
			this.pId = pId;
		}
		public void setpName(String pName) {
			this.pName = pName;
		}
		public void setpUrl(String pUrl) {
			this.pUrl = pUrl;
		}

	}

}
