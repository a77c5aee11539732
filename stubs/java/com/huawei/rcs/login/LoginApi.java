/*
 * Stand-in for the calling SDK's login API (com.huawei.rcs.login, a vendor library that can't be
 * had). There is no call server to register with: a login with a complete account, a configured
 * server and a working network succeeds on the device, and every status change goes out as the
 * local broadcast STATUS_CHANGED that the app listens to.
 */
package com.huawei.rcs.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.log.LogApi;

import java.util.HashMap;
import java.util.Map;

public final class LoginApi {
    private static final String TAG = "LoginApi";

    /**
     * Local broadcast of a status change, with PARAM_OLD_STATUS, PARAM_NEW_STATUS and PARAM_REASON
     * (ints).
     */
    public static final String EVENT_LOGIN_STATUS_CHANGED = "com.huawei.rcs.login.STATUS_CHANGED";
    public static final String PARAM_OLD_STATUS = "old_status";
    public static final String PARAM_NEW_STATUS = "new_status";
    public static final String PARAM_REASON = "reason";

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_DISCONNECTED = 2;
    public static final int STATUS_CONNECTING = 3;
    public static final int STATUS_DISCONNECTING = 4;

    /**
     * Reasons sent with a status; REASON_NONE goes with a login that worked and with a logout.
     */
    public static final int REASON_NONE = -1;
    public static final int REASON_AUTH_FAILED = 0;
    public static final int REASON_CONNECT_ERROR = 1;
    public static final int REASON_NO_NETWORK = 10;

    public static final int CONFIG_MAJOR_TYPE_SERVER_IP = 1;
    public static final int CONFIG_MAJOR_TYPE_SERVER_PORT = 2;

    /**
     * Time from "connecting" to "connected", on the main looper.
     */
    public static final long CONNECT_DELAY_MS = 500;

    private static Context context;
    private static String sdkVersion;
    private static final Map<Integer, String> configs = new HashMap<Integer, String>();
    private static int status = STATUS_IDLE;
    private static String userName;
    private static Handler handler;
    private static Runnable pendingConnect;

    private LoginApi() {
    }

    public static void init(Context ctx, String version) {
        context = ctx.getApplicationContext();
        sdkVersion = version;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Ends the session: calls are ended and a logged-in user goes to STATUS_IDLE.
     */
    public static void close() {
        if (handler != null && pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
        CallApi.terminateAll();
        if (status != STATUS_IDLE) {
            changeStatus(STATUS_IDLE, REASON_NONE);
        }
        userName = null;
    }

    /**
     * @param majorType CONFIG_MAJOR_TYPE_SERVER_IP or CONFIG_MAJOR_TYPE_SERVER_PORT
     * @param minorType not used
     */
    public static int setConfig(int majorType, int minorType, String value) {
        configs.put(majorType, value);
        return 0;
    }

    /**
     * Starts a login and returns 0; the outcome comes as broadcasts. It fails (STATUS_IDLE) with
     * REASON_AUTH_FAILED when the user name or both password and token are missing,
     * REASON_CONNECT_ERROR when no server address is configured, and REASON_NO_NETWORK when the
     * device has no connected network. Otherwise the status goes to STATUS_CONNECTING at once and
     * to STATUS_CONNECTED after CONNECT_DELAY_MS. Returns 1 before init.
     *
     * @param token    the credential the account server handed out
     * @param tokenKey the second credential from the account server
     */
    public static int loginWithParam(UserInfo userInfo, LoginCfg loginCfg, byte[] token, String tokenKey) {
        if (context == null) {
            LogApi.e(TAG, "loginWithParam before init");
            return 1;
        }
        if (pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.username)
                || (TextUtils.isEmpty(userInfo.password) && (token == null || token.length == 0))) {
            changeStatus(STATUS_IDLE, REASON_AUTH_FAILED);
            return 0;
        }
        if (TextUtils.isEmpty(configs.get(CONFIG_MAJOR_TYPE_SERVER_IP))) {
            changeStatus(STATUS_IDLE, REASON_CONNECT_ERROR);
            return 0;
        }
        if (!isNetworkConnected()) {
            changeStatus(STATUS_IDLE, REASON_NO_NETWORK);
            return 0;
        }
        final String name = (userInfo.countryCode == null ? "" : userInfo.countryCode) + userInfo.username;
        if (status == STATUS_CONNECTED && name.equals(userName)) {
            // Already logged in as this user: the status is reported again.
            changeStatus(STATUS_CONNECTED, REASON_NONE);
            return 0;
        }
        changeStatus(STATUS_CONNECTING, REASON_NONE);
        pendingConnect = new Runnable() {
            @Override
            public void run() {
                pendingConnect = null;
                userName = name;
                changeStatus(STATUS_CONNECTED, REASON_NONE);
            }
        };
        handler.postDelayed(pendingConnect, CONNECT_DELAY_MS);
        return 0;
    }

    public static int getStatus() {
        return status;
    }

    private static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void changeStatus(int newStatus, int reason) {
        int oldStatus = status;
        status = newStatus;
        LogApi.i(TAG, "login status " + oldStatus + " -> " + newStatus + ", reason " + reason);
        Intent intent = new Intent(EVENT_LOGIN_STATUS_CHANGED);
        intent.putExtra(PARAM_OLD_STATUS, oldStatus);
        intent.putExtra(PARAM_NEW_STATUS, newStatus);
        intent.putExtra(PARAM_REASON, reason);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
