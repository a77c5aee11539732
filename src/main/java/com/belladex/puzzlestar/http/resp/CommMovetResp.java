/*
 * Holds one response item as a generic payload plus three text values, all stored as given with no
 * checks or copies.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class CommMovetResp implements Serializable {
    private static final long serialVersionUID = -1956459456787133941L;

    /**
     * Declared as Object, so readers must cast to whatever type was stored; it is also public,
     * unlike the three text fields, which are reachable only through their accessors.
     */
    public Object data ;
    private String displayName;
    private String displayValues;
    private String hideValues;


    public Object getData() {
        return data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayValues() {
        return displayValues;
    }

    public String getHideValues() {
        return hideValues;
    }

    public void setData(Object obj) {
        data = obj;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayValues(String displayValues) {
        this.displayValues = displayValues;
    }

    public void setHideValues(String hideValues) {
        this.hideValues = hideValues;
    }
}
