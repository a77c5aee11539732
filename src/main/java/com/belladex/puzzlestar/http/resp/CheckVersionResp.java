/*
 * Holds a version-check reply: an integer status, a message and a single VersionData object rather
 * than a list. VersionData keeps AppId, AppType, AppVersion, AppUrl, AppContent and AddTime as
 * strings. It also holds two boolean flags, IsUpdated and IsForcedUpdated, which are false until
 * they are set.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class CheckVersionResp implements Serializable {

	private static final long serialVersionUID = 981955050308728084L;
	
	/**
	 * Data is public, so it can be assigned directly as well as through setData.
	 */
	public VersionData Data;
	private String Msg;
	private int Statu;

	public VersionData getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(VersionData data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * VersionData is an inner, non-static class. Each instance is bound to an enclosing
	 * CheckVersionResp, and serializing one writes that enclosing object too.
	 */
	public class VersionData implements Serializable {

		private static final long serialVersionUID = -8892266911942118112L;

		private String AddTime;
		private String AppContent;
		private String AppId;
		private String AppType;
		private String AppUrl;
		private String AppVersion;
		private boolean IsForcedUpdated;
		private boolean IsUpdated;

		public String getAddTime() {
			return AddTime;
		}

		public String getAppContent() {
			return AppContent;
		}

		public String getAppId() {
			return AppId;
		}

		public String getAppType() {
			return AppType;
		}

		public String getAppUrl() {
			return AppUrl;
		}

		public String getAppVersion() {
			return AppVersion;
		}

		/**
		 * The accessor names repeat Is because the boolean fields themselves already start with
		 * Is.
		 */
		public boolean isIsForcedUpdated() {
			return IsForcedUpdated;
		}

		public boolean isIsUpdated() {
			return IsUpdated;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public void setAppContent(String appContent) {
			AppContent = appContent;
		}

		public void setAppId(String appId) {
			AppId = appId;
		}

		public void setAppType(String appType) {
			AppType = appType;
		}

		public void setAppUrl(String appUrl) {
			AppUrl = appUrl;
		}

		public void setAppVersion(String appVersion) {
			AppVersion = appVersion;
		}

		public void setIsForcedUpdated(boolean isForcedUpdated) {
			IsForcedUpdated = isForcedUpdated;
		}

		public void setIsUpdated(boolean isUpdated) {
			IsUpdated = isUpdated;
		}

	}

}
