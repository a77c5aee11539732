/*
 * Carries a status, a message and a list of MenuListData entries describing menu items. Unlike the
 * row types in the other responses here, MenuListData is static, so entries can be created and
 * serialized without any outer response instance.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class GetAppCommonMenuResp implements Serializable {

	private static final long serialVersionUID = 1250910713629657866L;

	public int Statu;
	public String Msg;
	/**
	 * Null until assigned; setData stores the given list reference as is.
	 */
	public List<MenuListData> Data;

	public List<MenuListData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<MenuListData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setStatu(int statu) {
		this.Statu = statu;
	}

	/**
	 * Static nested class: new GetAppCommonMenuResp.MenuListData() works on its own, and each
	 * entry serializes without an enclosing response.
	 */
	public static class MenuListData implements Serializable {
		private static final long serialVersionUID = 6078992993525216207L;
		public String Id;
		public String MenuName;
		public String PIcon;
		public String Url;
		public String Action;

		public String getAction() {
			return Action;
		}

		public void setAction(String action) {
			Action = action;
		}

		public String getUrl() {
			return Url;
		}

		public void setUrl(String url) {
			Url = url;
		}

		/**
		 * These fields come after some accessors, but their position inside the class has no
		 * effect on them; they are public like the earlier fields.
		 */
		public String MenuPId;
		public String MenuType;
		public String AddTime;
		public String Sort;
		/**
		 * Unlike the String fields above, place and configState are ints and read 0 rather than
		 * null when never set.
		 */
		public int place;
		public int configState;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getMenuName() {
			return MenuName;
		}

		public void setMenuName(String menuName) {
			MenuName = menuName;
		}

		public String getPIcon() {
			return PIcon;
		}

		public void setPIcon(String pIcon) {
			PIcon = pIcon;
		}

		public String getMenuPId() {
			return MenuPId;
		}

		public void setMenuPId(String menuPId) {
			MenuPId = menuPId;
		}

		public String getMenuType() {
			return MenuType;
		}

		public void setMenuType(String menuType) {
			MenuType = menuType;
		}

		public String getAddTime() {
			return AddTime;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public String getSort() {
			return Sort;
		}

		public void setSort(String sort) {
			Sort = sort;
		}

		public int getPlace() {
			return place;
		}

		public void setPlace(int place) {
			this.place = place;
		}

		public int getConfigState() {
			return configState;
		}

		public void setConfigState(int configState) {
			this.configState = configState;
		}
	}

}
