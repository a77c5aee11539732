/*
 * Stand-in for the calling SDK's call session (com.huawei.rcs.call, a vendor library that can't
 * be had). Sessions travel in broadcasts as Serializable copies, so two sessions are equal when
 * their ids are, and the actions below act on the live session with this id held by CallApi.
 */
package com.huawei.rcs.call;

import java.io.Serializable;

public class CallSession implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_OUTGOING = 1;
    public static final int STATUS_INCOMING = 2;
    public static final int STATUS_CONNECTED = 4;

    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_VIDEO = 1;

    public static final int ERR_NONE = 0;
    public static final int ERR_NOT_LOGGED_IN = 1;
    public static final int ERR_INVALID_NUMBER = 2;
    public static final int ERR_BUSY = 3;

    private final long sessionId;
    int type;
    private final int errCode;
    private final PeerInfo peer;
    /**
     * When the call was placed or came in, in milliseconds since the epoch.
     */
    private final long occurDate;
    final boolean outgoing;
    int status;
    boolean connected;
    boolean muted;
    boolean videoShown;

    CallSession(long sessionId, int type, int errCode, PeerInfo peer, boolean outgoing) {
        this.sessionId = sessionId;
        this.type = type;
        this.errCode = errCode;
        this.peer = peer;
        this.outgoing = outgoing;
        this.occurDate = System.currentTimeMillis();
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getType() {
        return type;
    }

    /**
     * ERR_NONE, or why the call could not be placed.
     */
    public int getErrCode() {
        return errCode;
    }

    public PeerInfo getPeer() {
        return peer;
    }

    public long getOccurDate() {
        return occurDate;
    }

    /**
     * One of the STATUS_ values, as last seen by this copy.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Answers an incoming call as TYPE_AUDIO or TYPE_VIDEO.
     */
    public int accept(int callType) {
        return CallApi.accept(sessionId, callType);
    }

    public int terminate() {
        return CallApi.terminate(sessionId);
    }

    public int mute() {
        return CallApi.setMute(sessionId, true);
    }

    public int unMute() {
        return CallApi.setMute(sessionId, false);
    }

    public int showVideoWindow() {
        return CallApi.setVideoShown(sessionId, true);
    }

    public int hideVideoWindow() {
        return CallApi.setVideoShown(sessionId, false);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CallSession && ((CallSession) obj).sessionId == sessionId;
    }

    @Override
    public int hashCode() {
        return (int) (sessionId ^ (sessionId >>> 32));
    }
}
