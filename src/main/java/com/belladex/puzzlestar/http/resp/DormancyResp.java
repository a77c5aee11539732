/*
 * Carries a status, a message and a list of DormancyData rows, each a set of five text values.
 * Getters and setters hand back or store the same references they were given, with no copying or
 * validation.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

public class DormancyResp implements Serializable {

	private static final long serialVersionUID = -6033795896573577527L;

	public int Statu;

	public String Msg;

	/**
	 * Null until assigned; getData returns exactly this reference, so callers iterating it must
	 * handle null.
	 */
	public List<DormancyData> Data;

	public List<DormancyData> getData() {
		return Data;
	}

	public String getMsg() {
		return Msg;
	}

	public int getStatu() {
		return Statu;
	}

	public void setData(List<DormancyData> data) {
		Data = data;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * Inner (non-static) class, so rows are built through an existing DormancyResp, as in resp.new
	 * DormancyData(), and serialize together with it.
	 */
	public class DormancyData implements Serializable {
	    private static final long serialVersionUID = 2394911356602448021L;
	    public String AddTime ;
	    public String Id ;
	    public String ParamType ;
	    public String ParamValue ;
	    public String TerId ;

	    public String getAddTime() {
	        return AddTime;
	    }

	    public String getId() {
	        return Id;
	    }

	    public String getParamType() {
	        return ParamType;
	    }

	    public String getParamValue() {
	        return ParamValue;
	    }

	    public String getTerId() {
	        return TerId;
	    }

	    public void setAddTime(String addTime) {
	        AddTime = addTime;
	    }

	    public void setId(String id) {
	        Id = id;
	    }

	    public void setParamType(String paramType) {
	        ParamType = paramType;
	    }

	    public void setParamValue(String paramValue) {
	        ParamValue = paramValue;
	    }

	    public void setTerId(String terId) {
	        TerId = terId;
	    }
	}
}
