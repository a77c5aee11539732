/*
 * Status-and-message holder whose fields are private, so values move in and out only through the
 * four accessors; Statu reads 0 until set.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class CustodySaveTerminalResp implements Serializable {

    private static final long serialVersionUID = -6033795896573577527L;

    private int Statu;

    private String Msg;

    public String getMsg() {
        return Msg;
    }

    public int getStatu() {
        return Statu;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setStatu(int statu) {
        Statu = statu;
    }
}
