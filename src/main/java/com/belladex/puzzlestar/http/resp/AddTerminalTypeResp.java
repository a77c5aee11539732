package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Terminal types (GetTerminalTypeInfo). isCode 0 means the type is bound without a serial; any
 * other value asks for one, and 1 also asks the user to confirm the SIM is in the watch.
 */
public class AddTerminalTypeResp implements Serializable {

	private static final long serialVersionUID = 4181750911613526287L;

	private List<TypeData> Data;
	private String Msg;
	private int Statu;

	public List<TypeData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public static class TypeData implements Serializable {

		private static final long serialVersionUID = -6932716290430958716L;
		public int isCode;
		public String typeId;
		public String typeName;

		public String getTypeId() {
			return typeId;
		}

		public String getTypeName() {
			return typeName;
		}

	}

}
