/*
 * Stand-in for the calling SDK's call peer (com.huawei.rcs.call, a vendor library that can't be
 * had): the other side of a call or of a call-log entry.
 */
package com.huawei.rcs.call;

import java.io.Serializable;

public class PeerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String number;
    /**
     * The stand-in has no address book of its own, so the name stays empty.
     */
    private final String name;

    PeerInfo(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
