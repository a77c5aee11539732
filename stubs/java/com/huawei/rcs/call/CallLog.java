/*
 * Stand-in for the calling SDK's call-log entry (com.huawei.rcs.call, a vendor library that
 * can't be had). CallApi writes one entry when a call ends.
 */
package com.huawei.rcs.call;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallLog {
    public static final int TYPE_AUDIO_OUTGOING = 1;
    public static final int TYPE_AUDIO_INCOMING = 2;
    public static final int TYPE_AUDIO_MISSED = 3;
    public static final int TYPE_VIDEO_OUTGOING = 4;
    public static final int TYPE_VIDEO_INCOMING = 5;
    public static final int TYPE_VIDEO_MISSED = 6;

    private final PeerInfo peerInfo;
    /**
     * Milliseconds since the epoch.
     */
    private final long beginTime;
    private final int type;

    CallLog(PeerInfo peerInfo, long beginTime, int type) {
        this.peerInfo = peerInfo;
        this.beginTime = beginTime;
        this.type = type;
    }

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    /**
     * The start of the call as date and time joined by a space, for example "2024/05/01 09:30"
     * for "yyyy/MM/dd" and "HH:mm".
     */
    public String getBeginTime(String datePattern, String timePattern) {
        return new SimpleDateFormat(datePattern + " " + timePattern).format(new Date(beginTime));
    }

    /**
     * One of the TYPE_ values.
     */
    public int getType() {
        return type;
    }
}
