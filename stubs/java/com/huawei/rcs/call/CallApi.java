/*
 * Stand-in for the calling SDK's call API (com.huawei.rcs.call, a vendor library that can't be
 * had). There is no call server or media engine: calls play out on the device, one at a time,
 * and every step goes out as the local broadcasts the app listens to (extras: PARAM_CALL_SESSION
 * is the CallSession; STATUS_CHANGED also carries PARAM_OLD_STATUS and PARAM_NEW_STATUS,
 * TYPE_CHANGED carries PARAM_NEW_TYPE).
 *
 * An outgoing call is OUTGOING at once and CONNECTED after ANSWER_DELAY_MS (the peer answers).
 * An incoming call is raised with raiseIncomingCall (the peer calls), which sends INVITATION; it
 * is CONNECTED when accepted. A video call that connects then reports CAMERA_STARTED and
 * VIDEO_STREAM_ARRIVED. terminate() ends a call (STATUS_CHANGED to IDLE) and writes its call-log
 * entry. Calls need a login (LoginApi) that reached STATUS_CONNECTED.
 */
package com.huawei.rcs.call;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.huawei.rcs.log.LogApi;
import com.huawei.rcs.login.LoginApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CallApi {
    private static final String TAG = "CallApi";

    public static final String EVENT_CALL_INVITATION = "com.huawei.rcs.call.INVITATION";
    public static final String EVENT_CALL_STATUS_CHANGED = "com.huawei.rcs.call.STATUS_CHANGED";
    public static final String EVENT_CALL_VIDEO_STREAM_ARRIVED = "com.huawei.rcs.call.VIDEO_STREAM_ARRIVED";
    public static final String EVENT_CALL_CAMERA_STARTED = "com.huawei.rcs.call.CAMERA_STARTED";
    public static final String EVENT_CALL_CAMERA_SWITCHED = "com.huawei.rcs.call.CAMERA_SWITCHED";
    public static final String EVENT_CALL_TYPE_CHANGED = "com.huawei.rcs.call.TYPE_CHANGED";

    public static final String PARAM_CALL_SESSION = "call_session";
    public static final String PARAM_OLD_STATUS = "old_status";
    public static final String PARAM_NEW_STATUS = "new_status";
    public static final String PARAM_NEW_TYPE = "new_type";

    /**
     * The id of no session; getSessionId() of a call that could not be placed.
     */
    public static final long INVALID_SESSION_ID = 255L;

    public static final int CAMERA_FRONT = 0;
    public static final int CAMERA_BACK = 1;

    /**
     * Time the peer takes to answer an outgoing call, on the main looper.
     */
    public static final long ANSWER_DELAY_MS = 1000;

    private static Context context;
    private static Handler handler;
    private static final Map<Integer, String> configs = new HashMap<Integer, String>();
    private static int pauseMode;

    /**
     * Live sessions by id, oldest first; a session leaves when it ends.
     */
    private static final Map<Long, CallSession> sessions = new LinkedHashMap<Long, CallSession>();
    private static final Map<Long, Runnable> pendingAnswers = new HashMap<Long, Runnable>();
    private static long nextSessionId = 1;

    private static int camera = CAMERA_FRONT;
    private static int cameraRotate;
    private static int videoRenderRotate;
    private static SurfaceView localVideoView;
    private static SurfaceView remoteVideoView;

    private CallApi() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static int setConfig(int majorType, int minorType, String value) {
        configs.put(majorType, value);
        return 0;
    }

    public static int setPauseMode(int mode) {
        pauseMode = mode;
        return 0;
    }

    /**
     * Places a video call to number. A call that cannot be placed comes back with a nonzero
     * getErrCode() (ERR_NOT_LOGGED_IN, ERR_INVALID_NUMBER, ERR_BUSY), INVALID_SESSION_ID and no
     * broadcast.
     */
    public static CallSession initiateVideoCall(String number) {
        int errCode = CallSession.ERR_NONE;
        if (context == null || LoginApi.getStatus() != LoginApi.STATUS_CONNECTED) {
            errCode = CallSession.ERR_NOT_LOGGED_IN;
        } else if (number == null || TextUtils.isEmpty(number.trim())) {
            errCode = CallSession.ERR_INVALID_NUMBER;
        } else if (!sessions.isEmpty()) {
            errCode = CallSession.ERR_BUSY;
        }
        if (errCode != CallSession.ERR_NONE) {
            LogApi.e(TAG, "initiateVideoCall " + number + " failed: " + errCode);
            return new CallSession(INVALID_SESSION_ID, CallSession.TYPE_VIDEO, errCode,
                    new PeerInfo(number, null), true);
        }
        final CallSession session = newSession(number.trim(), CallSession.TYPE_VIDEO, true);
        changeStatus(session, CallSession.STATUS_OUTGOING);
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                pendingAnswers.remove(session.getSessionId());
                if (sessions.containsKey(session.getSessionId())) {
                    connect(session);
                }
            }
        };
        pendingAnswers.put(session.getSessionId(), answer);
        handler.postDelayed(answer, ANSWER_DELAY_MS);
        return session;
    }

    /**
     * The peer number calls this device: a session of the given type (CallSession.TYPE_VIDEO for
     * a video call) in STATUS_INCOMING, announced by the INVITATION broadcast. Returns null, and
     * sends nothing, when the user is not logged in, the number is empty, or a call is already
     * going on (the peer hears busy).
     */
    public static CallSession raiseIncomingCall(String number, int type) {
        if (context == null || LoginApi.getStatus() != LoginApi.STATUS_CONNECTED
                || TextUtils.isEmpty(number) || !sessions.isEmpty()) {
            return null;
        }
        CallSession session = newSession(number, type, false);
        session.status = CallSession.STATUS_INCOMING;
        Intent intent = new Intent(EVENT_CALL_INVITATION);
        intent.putExtra(PARAM_CALL_SESSION, session);
        send(intent);
        return session;
    }

    /**
     * The live session with this id, or null when there is none (INVALID_SESSION_ID included).
     */
    public static CallSession getCallSessionById(long sessionId) {
        return sessions.get(sessionId);
    }

    /**
     * The newest connected session, else the newest live one, else null.
     */
    public static CallSession getForegroudCallSession() {
        CallSession foreground = null;
        for (CallSession session : sessions.values()) {
            if (foreground == null || foreground.status != CallSession.STATUS_CONNECTED
                    || session.status == CallSession.STATUS_CONNECTED) {
                foreground = session;
            }
        }
        return foreground;
    }

    public static SurfaceView createLocalVideoView(Context ctx) {
        localVideoView = new SurfaceView(ctx);
        // The local picture lies over the remote one.
        localVideoView.setZOrderMediaOverlay(true);
        return localVideoView;
    }

    public static SurfaceView createRemoteVideoView(Context ctx) {
        remoteVideoView = new SurfaceView(ctx);
        return remoteVideoView;
    }

    public static void deleteLocalVideoView(SurfaceView view) {
        if (view == localVideoView) {
            localVideoView = null;
        }
    }

    public static void deleteRemoteVideoView(SurfaceView view) {
        if (view == remoteVideoView) {
            remoteVideoView = null;
        }
    }

    /**
     * The device's cameras.
     */
    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * CAMERA_FRONT or CAMERA_BACK.
     */
    public static int getCamera() {
        return camera;
    }

    /**
     * The mounting angle of the camera in use, 0 when the device has no such camera.
     */
    public static int getCameraRotate() {
        int facing = camera == CAMERA_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return info.orientation;
            }
        }
        return 0;
    }

    /**
     * The rotation applied to the picture sent from the camera.
     */
    public static int setCameraRotate(int rotate) {
        cameraRotate = rotate;
        return 0;
    }

    /**
     * The rotation applied to the pictures shown on the screen.
     */
    public static int setVideoRenderRotate(int rotate) {
        videoRenderRotate = rotate;
        return 0;
    }

    /**
     * Turns to the other camera (needs two) and reports CAMERA_SWITCHED for the connected video
     * call, if there is one. Returns 1 with fewer than two cameras.
     */
    public static int switchCamera() {
        if (getCameraCount() < 2) {
            return 1;
        }
        camera = camera == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
        CallSession session = getForegroudCallSession();
        if (session != null && session.status == CallSession.STATUS_CONNECTED
                && session.type != CallSession.TYPE_AUDIO) {
            Intent intent = new Intent(EVENT_CALL_CAMERA_SWITCHED);
            intent.putExtra(PARAM_CALL_SESSION, session);
            send(intent);
        }
        return 0;
    }

    /**
     * Ends every live call.
     */
    public static void terminateAll() {
        for (Long sessionId : new ArrayList<Long>(sessions.keySet())) {
            terminate(sessionId);
        }
    }

    static int accept(long sessionId, int callType) {
        final CallSession session = sessions.get(sessionId);
        if (session == null || session.status != CallSession.STATUS_INCOMING) {
            return 1;
        }
        boolean typeChanged = session.type != callType;
        session.type = callType;
        connect(session);
        if (typeChanged) {
            Intent intent = new Intent(EVENT_CALL_TYPE_CHANGED);
            intent.putExtra(PARAM_CALL_SESSION, session);
            intent.putExtra(PARAM_NEW_TYPE, callType);
            send(intent);
        }
        return 0;
    }

    /**
     * Ends the call and writes its call-log entry: an incoming call that never connected is
     * missed.
     */
    static int terminate(long sessionId) {
        CallSession session = sessions.remove(sessionId);
        if (session == null) {
            return 1;
        }
        Runnable answer = pendingAnswers.remove(sessionId);
        if (answer != null) {
            handler.removeCallbacks(answer);
        }
        if (session.muted) {
            setMicrophoneMute(false);
            session.muted = false;
        }
        boolean video = session.type != CallSession.TYPE_AUDIO;
        int logType;
        if (session.outgoing) {
            logType = video ? CallLog.TYPE_VIDEO_OUTGOING : CallLog.TYPE_AUDIO_OUTGOING;
        } else if (session.connected) {
            logType = video ? CallLog.TYPE_VIDEO_INCOMING : CallLog.TYPE_AUDIO_INCOMING;
        } else {
            logType = video ? CallLog.TYPE_VIDEO_MISSED : CallLog.TYPE_AUDIO_MISSED;
        }
        CallLogApi.add(new CallLog(session.getPeer(), session.getOccurDate(), logType));
        changeStatus(session, CallSession.STATUS_IDLE);
        return 0;
    }

    /**
     * Mutes or unmutes the device microphone for a live call.
     */
    static int setMute(long sessionId, boolean mute) {
        CallSession session = sessions.get(sessionId);
        if (session == null) {
            return 1;
        }
        setMicrophoneMute(mute);
        session.muted = mute;
        return 0;
    }

    static int setVideoShown(long sessionId, boolean shown) {
        CallSession session = sessions.get(sessionId);
        if (session == null) {
            return 1;
        }
        session.videoShown = shown;
        return 0;
    }

    private static CallSession newSession(String number, int type, boolean outgoing) {
        long sessionId = nextSessionId++;
        if (sessionId == INVALID_SESSION_ID) {
            sessionId = nextSessionId++;
        }
        CallSession session = new CallSession(sessionId, type, CallSession.ERR_NONE,
                new PeerInfo(number, null), outgoing);
        sessions.put(sessionId, session);
        return session;
    }

    /**
     * STATUS_CHANGED to connected; for video, the camera and the peer's picture follow once the
     * app has had the status (the follow-up is queued behind that broadcast).
     */
    private static void connect(final CallSession session) {
        session.connected = true;
        changeStatus(session, CallSession.STATUS_CONNECTED);
        if (session.type == CallSession.TYPE_AUDIO) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session.status != CallSession.STATUS_CONNECTED) {
                    return;
                }
                Intent started = new Intent(EVENT_CALL_CAMERA_STARTED);
                started.putExtra(PARAM_CALL_SESSION, session);
                send(started);
                Intent stream = new Intent(EVENT_CALL_VIDEO_STREAM_ARRIVED);
                stream.putExtra(PARAM_CALL_SESSION, session);
                send(stream);
            }
        });
    }

    private static void changeStatus(CallSession session, int newStatus) {
        int oldStatus = session.status;
        session.status = newStatus;
        LogApi.i(TAG, "call " + session.getSessionId() + " status " + oldStatus + " -> " + newStatus);
        Intent intent = new Intent(EVENT_CALL_STATUS_CHANGED);
        intent.putExtra(PARAM_CALL_SESSION, session);
        intent.putExtra(PARAM_OLD_STATUS, oldStatus);
        intent.putExtra(PARAM_NEW_STATUS, newStatus);
        send(intent);
    }

    private static void setMicrophoneMute(boolean mute) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(mute);
        }
    }

    private static void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
