/*
 * Carries a response with a list of NewsData items, each holding title, content, image link, type,
 * display area and status as text. Unlike most responses in this package the fields are private,
 * so the accessors are the only way in, and NewsData is a static nested class that can be created
 * without an enclosing response.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class NewsInfoResp implements Serializable {

	/**
	 * Changing this number stops previously serialized instances from loading.
	 */
	private static final long serialVersionUID = 4847297964197875900L;
	
	private List<NewsData> Data;
	private String Msg;
	private int Statu;
	
	public List<NewsData> getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(List<NewsData> data) {
		this.Data = data;
	}
	public void setMsg(String msg) {
		this.Msg = msg;
	}
	public void setStatu(int statu) {
		this.Statu = statu;
	}
	/**************************** inner class ****************************/
	
	public static class NewsData implements Serializable {
		
		private static final long serialVersionUID = -731013577799252359L;
		
		private String AddTime;
		private String Creator;
		private String NewsContent;
		private String NewsGuid;
		/**
		 * NewsImgUrl is stored as given, with no check that it is a valid URL.
		 */
		private String NewsImgUrl;
		private String NewsShowArea;
		private String NewsTitle;
		/**
		 * NewsType and NewsShowArea are plain strings; no allowed values are checked here.
		 */
		private String NewsType;
		private String Remark;
		/**
		 * This item-level Status is a String spelled with an s, separate from the response's int
		 * Statu.
		 */
		private String Status;
		
		public String getAddTime() {
			return AddTime;
		}
		public String getCreator() {
			return Creator;
		}
		public String getNewsContent() {
			return NewsContent;
		}
		public String getNewsGuid() {
			return NewsGuid;
		}
		public String getNewsImgUrl() {
			return NewsImgUrl;
		}
		public String getNewsShowArea() {
			return NewsShowArea;
		}
		public String getNewsTitle() {
			return NewsTitle;
		}
		public String getNewsType() {
			return NewsType;
		}
		public String getRemark() {
			return Remark;
		}
		public String getStatus() {
			return Status;
		}
		public void setAddTime(String addTime) {
			this.AddTime = addTime;
		}
		public void setCreator(String creator) {
			this.Creator = creator;
		}
		public void setNewsContent(String newsContent) {
			this.NewsContent = newsContent;
		}
		public void setNewsGuid(String newsGuid) {
			this.NewsGuid = newsGuid;
		}
		public void setNewsImgUrl(String newsImgUrl) {
			this.NewsImgUrl = newsImgUrl;
		}
		public void setNewsShowArea(String newsShowArea) {
			this.NewsShowArea = newsShowArea;
		}
		public void setNewsTitle(String newsTitle) {
			this.NewsTitle = newsTitle;
		}
		public void setNewsType(String newsType) {
			this.NewsType = newsType;
		}
		public void setRemark(String remark) {
			this.Remark = remark;
		}
		public void setStatus(String status) {
			this.Status = status;
		}
		
		
	}

}
