package com.huawei.rcs.uportal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciUportal;
import com.huawei.sci.SciUportalCb;
import com.huawei.usp.UspCfg;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysCb;
import com.huawei.usp.UspUportal;

/**
 * The universal portal class provides login, configuration and status
 * notification services for the RCS client
 */
public class UportalApi {

    /**
     * Broadcast message: changed between online and offline
     */
    public static final String EVENT_UPORTAL_STATUS_CHANGED = "com.huawei.rcs.uportal.STATUS_CHANGED";

    /**
     * Broadcast message: the result of auth related request
     */
    public static final String EVENT_UPORTAL_PROVISION_RESULT = "com.huawei.rcs.uportal.PROVISION_RESULT";

    /**
     * Broadcast message : the result of ctd call request
     */
    public static final String EVENT_UPORTAL_CTDCALL_RESULT = "com.huawei.rcs.uportal.CTDCALL_RESULT";

    /**
     * Intent param : original status
     */
    public static final String PARAM_OLD_STATUS = "old_status";

    /**
     * Intent param: new status
     */
    public static final String PARAM_NEW_STATUS = "new_status";

    /**
     * Intent param: status code
     */
    public static final String PARAM_STAT_CODE = "stat_code";

    /**
     * Intent param: the result of ctd call request
     */
    public static final String PARAM_UPORTAL_CTDCALL_RESULT = "ctd_result";
    public static final String PARAM_UPORTAL_CTD_CALLER_NUMBER = "ctd_caller";
    public static final String PARAM_UPORTAL_CTD_CALLEE_NUMBER = "ctd_callee";

    /**
     * Intent param: auth related request type
     */
    public static final String PARAM_PROV_TYPE = "type";

    /**
     * Intent param: auth related status
     */
    public static final String PARAM_PROV_STATUS = "status";

    /**
     * Intent param: the alias of the logged in user
     */
    public static final String PARAM_ALIAS = "alias";

    /**
     * the value of {@link #PARAM_OLD_STATUS} and
     * {@link #PARAM_NEW_STATUS}: idle
     */
    public static final int STATUS_IDLE = 0;

    /**
     * the value of {@link #PARAM_OLD_STATUS} and
     * {@link #PARAM_NEW_STATUS}: connecting
     */
    public static final int STATUS_CONNECTING = 3;

    /**
     * the value of {@link #PARAM_OLD_STATUS} and
     * {@link #PARAM_NEW_STATUS}: connected
     */
    public static final int STATUS_CONNECTED = 1;

    /**
     * the value of {@link #PARAM_OLD_STATUS} and
     * {@link #PARAM_NEW_STATUS}: disconnecting
     */
    public static final int STATUS_DISCONNECTING = 4;

    /**
     * the value of {@link #PARAM_OLD_STATUS} and
     * {@link #PARAM_NEW_STATUS}: disconnected
     */
    public static final int STATUS_DISCONNECTED = 2;

    /**
     * the value of {@link #PARAM_PROV_TYPE}: modify password
     */
    public static final int PROV_TYPE_MODIFYPWD = 0;

    /**
     * the callback result value of login: successful
     */
    public static final long STATCODE_SUCCESS = 0;

    /**
     * The callback result value of login: authentication failure
     */
    public static final long STATCODE_AUTH_FAILED = 1;

    /**
     * The callback result value of login: Connection timeout
     */
    public static final long STATCODE_CONN_TIMEOUT = 2;

    /**
     * The callback result value of login: connection exception
     */
    public static final long STATCODE_CONN_ERROR = 3;

    /**
     * The callback result value of login: the account has been locked:
     */
    public static final long STATCODE_LOCKED = 4;

    /**
     * The callback result value of login: the account already logined
     */
    public static final long STATCODE_LOGINED = 5;

    /**
     * The callback result value of login: grab login timeout
     */
    public static final long STATCODE_GRAB_TIMEOUT = 6;

    /**
     * The callback result value of login: Token invalid
     */
    public static final long STATCODE_TOKEN_INVALID = 7;

    /**
     * The callback result value of login: other reasons
     */
    public static final long STATCODE_OTHER = 255;


    /**
     * Ctd call return result: success.
     */
    public static final int UPORTAL_CTDCALL_SUCCESS = 0;

    /**
     * Ctd call return result: caller invalid.
     */
    public static final int UPORTAL_CTDCALL_CALLER_INVALID = 1;

    /**
     * Ctd call return result: caller norights.
     */
    public static final int UPORTAL_CTDCALL_CALLER_NORIGHT = 2;

    /**
     * Ctd call return result: system error.
     */
    public static final int UPORTAL_CTDCALL_SYSERROR = 3;

    /**
     * Ctd call return result: other reasons.
     */
    public static final int UPORTAL_CTDCALL_OTHER = 255;

    /**
     * The type of service
     */
    public static final int SERVICE_TYPE_EAB = 0;
    public static final int SERVICE_TYPE_NAB = 1;
    public static final int SERVICE_TYPE_CAB = 2;
    public static final int SERVICE_TYPE_CABCONFIG = 3;
    public static final int SERVICE_TYPE_GROUPSERVER = 4;
    public static final int SERVICE_TYPE_PRESENCEPROXY = 5;
    public static final int SERVICE_TYPE_PUSH = 6;
    public static final int SERVICE_TYPE_MEDIAX = 7;
    public static final int SERVICE_TYPE_MMLTEL = 8;
    public static final int SERVICE_TYPE_DMS = 9;

    /**
     * The type of Http configuration
     */
    public static final int PARAM_TYPE_ADDRESS = 0;
    public static final int PARAM_TYPE_PORT = 1;
    public static final int PARAM_TYPE_URI = 2;
    public static final int PARAM_TYPE_HTTPTYPE = 3;
    public static final int PARAM_TYPE_ALL = 4;

    /**
     * The Major type of the configuration types
     */
    public static final int CONFIG_MAJOR_TYPE_SERVER_IP = 0;
    public static final int CONFIG_MAJOR_TYPE_SERVER_PORT = 1;
    public static final int CONFIG_MAJOR_TYPE_RESETPWD_URL = 2;
    public static final int CONFIG_MAJOR_TYPE_ADMIN_URL = 3;
    public static final int CONFIG_MAJOR_TYPE_TRANSPORT_TYPE = 4;

    /**
     * The Minor type of the configuration types
     */
    public static final int CONFIG_MINOR_TYPE_DEFAULT = Integer.MAX_VALUE;

    final static String TAG = UportalApi.class.getName();
    /**
     * Holds 0 until the first login and after destroy(), and 0 means no object to free. logout(),
     * cancelLogin() and grabLogin() send on this id as it stands, so they reuse the object from the
     * last login or loginWithToken call.
     */
    private static int loginObjId = 0;
    /**
     * Replaced on each modifyPwd() call and freed by the handler for message 102.
     */
    static int modifyPwdObjId = 0;
    /**
     * Replaced on each sendCtdCallRequest() call and freed by the handler for message 105.
     */
    static int ctdCallObjId = 0;
    /**
     * Assigned only in init(). Every callback below sends through it, so events are delivered only
     * after init() has completed.
     */
    static LocalBroadcastManager broadcastManager;

    /**
     * the event handle of uportal module
     */
    private static SciUportalCb.Callback sciCallback = new SciUportalCb.Callback() {
        // called when client provision completed
        public int sciNotifyProvisionResult(int iOpType, long dwStatCode) {
            SciLog.d(TAG, "Handle event provision result, iOpType = "
                    + iOpType + " dwStatCode = " + dwStatCode);
            Intent intent = new Intent(
                    UportalApi.EVENT_UPORTAL_PROVISION_RESULT);
            intent.putExtra(UportalApi.PARAM_PROV_TYPE, iOpType);
            intent.putExtra(UportalApi.PARAM_PROV_STATUS, dwStatCode);
            broadcastManager.sendBroadcast(intent);

            return 0;
        }

        // called when client connected ok
        public int sciServerConnected(String alias) {
            SciLog.d(TAG, "Handle event server connected ok");

            Intent intent = new Intent(UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
            // The old status is fixed at connecting here, while sciServerConnecting reads the
            // current status.
            intent.putExtra(UportalApi.PARAM_OLD_STATUS, STATUS_CONNECTING);
            intent.putExtra(UportalApi.PARAM_NEW_STATUS, STATUS_CONNECTED);
            intent.putExtra(UportalApi.PARAM_STAT_CODE, 0L);
            intent.putExtra(UportalApi.PARAM_ALIAS, alias);
            broadcastManager.sendBroadcast(intent);
            SciLog.d(TAG, "sciServerConnected alias : " + alias);
            return 0;
        }

        // called when client connecting to server
        public int sciServerConnecting(long dwStatCode) {
            SciLog.d(TAG, "Handle event server connecting, dwStatCode = "
                    + dwStatCode);

            // The old status is whatever SciUportal reports when the callback runs, so it can be
            // any of the STATUS_ values.
            int iOldStatus = SciUportal.getStatus();
            Intent intent = new Intent(UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
            intent.putExtra(UportalApi.PARAM_OLD_STATUS, iOldStatus);
            intent.putExtra(UportalApi.PARAM_NEW_STATUS, STATUS_CONNECTING);
            intent.putExtra(UportalApi.PARAM_STAT_CODE, dwStatCode);

            broadcastManager.sendBroadcast(intent);
            SciLog.d(TAG,
                    "send broadcast intent: "
                            + UportalApi.EVENT_UPORTAL_STATUS_CHANGED
                            + "stat code = " + dwStatCode);
            return 0;
        }

        // called when client disconnected from server
        public int sciServerDisconnected(long dwStatCode) {
            SciLog.d(TAG, "Handle event server disconnected, dwStatCode = "
                    + dwStatCode);
            Intent intent = new Intent(UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
            // The old status is always reported as connected, whatever state preceded the
            // disconnect.
            intent.putExtra(UportalApi.PARAM_OLD_STATUS, STATUS_CONNECTED);
            intent.putExtra(UportalApi.PARAM_NEW_STATUS, STATUS_DISCONNECTED);
            intent.putExtra(UportalApi.PARAM_STAT_CODE, dwStatCode);

            broadcastManager.sendBroadcast(intent);
            SciLog.d(TAG,
                    "send broadcast intent: "
                            + UportalApi.EVENT_UPORTAL_STATUS_CHANGED
                            + "stat code = " + dwStatCode);
            return 0;
        }

        @Override
        public int sciServerTempUnavailable(long statCode) {
            SciLog.d(TAG, "Handle event server temp unavailable, dwStatCode = "
                    + statCode);

            // As in sciServerConnecting, a temporary outage is reported as a move back to
            // connecting, not as a disconnect.
            int iOldStatus = SciUportal.getStatus();
            Intent intent = new Intent(UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
            intent.putExtra(UportalApi.PARAM_OLD_STATUS, iOldStatus);
            intent.putExtra(UportalApi.PARAM_NEW_STATUS, STATUS_CONNECTING);
            intent.putExtra(UportalApi.PARAM_STAT_CODE, statCode);

            broadcastManager.sendBroadcast(intent);
            SciLog.d(TAG,
                    "send broadcast intent: "
                            + UportalApi.EVENT_UPORTAL_STATUS_CHANGED
                            + "stat code = " + statCode);
            return 0;
        }
    };

    /**
     * the event handle of USP module
     */
    private static UspSysCb uspCallback = new UspSysCb() {
        public int onRecvMsg(UspMessage msg) {

            // parameter 1: status code, parameter 8: alias
            long statCode = msg.getUint(1, 0);
            String alias = msg
                    .getString(8);

            // statCode falls back to 0 when parameter 1 is absent, and 0 equals STATCODE_SUCCESS,
            // so a 100 or 104 message without it is handled as a successful login.
            switch (msg.getMsg()) {
                // called when client connected ok
                case 100: {

                    SciLog.d(TAG, "Usp handle event server connected ok");
                    Intent intent = new Intent(
                            UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
                    intent.putExtra(UportalApi.PARAM_OLD_STATUS,
                            STATUS_CONNECTING);
                    // The alias is attached only on success. A failed login reports disconnected
                    // with the server's stat code.
                    if (statCode == STATCODE_SUCCESS) {
                        SciUportal.setLoginStatus(0);
                        intent.putExtra(UportalApi.PARAM_NEW_STATUS,
                                STATUS_CONNECTED);
                        intent.putExtra(UportalApi.PARAM_STAT_CODE, 0L);
                        intent.putExtra(UportalApi.PARAM_ALIAS, alias);
                    } else {
                        intent.putExtra(UportalApi.PARAM_NEW_STATUS,
                                STATUS_DISCONNECTED);
                        intent.putExtra(UportalApi.PARAM_STAT_CODE, statCode);
                    }
                    LogApi.i(TAG, "onRecvMsg alias : " + alias);
                    broadcastManager.sendBroadcast(intent);

                }
                    break;
                // called when the modify password result arrives
                case 102: {
                    SciLog.d(TAG,
                            "Usp handle event provision result, dwStatCode = "
                                    + statCode);
                    Intent intent = new Intent(
                            UportalApi.EVENT_UPORTAL_PROVISION_RESULT);
                    intent.putExtra(UportalApi.PARAM_PROV_TYPE, PROV_TYPE_MODIFYPWD);
                    intent.putExtra(UportalApi.PARAM_PROV_STATUS, statCode);
                    broadcastManager.sendBroadcast(intent);

                    // Freed after the broadcast. Only the id stored by the latest modifyPwd() call
                    // is freed here.
                    UspUportal.objFree(modifyPwdObjId);

                }

                    break;
                // called when the grab login result arrives
                case 104: {
                    Intent intent = new Intent(
                            UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
                    intent.putExtra(UportalApi.PARAM_OLD_STATUS,
                            STATUS_CONNECTING);
                    if (statCode == STATCODE_SUCCESS) {
                        SciLog.d(TAG,
                                "Usp handle event server connected grab login ok");
                        SciUportal.setLoginStatus(0);
                        intent.putExtra(PARAM_NEW_STATUS, STATUS_CONNECTED);
                    }
                    // For a 104 result other than 0, 5 or 6, no PARAM_NEW_STATUS extra is added,
                    // so receivers get whatever default they pass to getIntExtra.
                    if (statCode == STATCODE_LOGINED) {
                        // STATCODE_LOGINED keeps the reported state at connecting instead of
                        // moving it to disconnected.
                        intent.putExtra(PARAM_NEW_STATUS, STATUS_CONNECTING);
                    }
                    if (statCode == STATCODE_GRAB_TIMEOUT) {
                        intent.putExtra(PARAM_NEW_STATUS, STATUS_DISCONNECTED);
                    }
                    // The stat code is attached for every 104 result, including success, unlike
                    // case 100, which always sends 0L on success.
                    intent.putExtra(PARAM_STAT_CODE, statCode);

                    broadcastManager.sendBroadcast(intent);
                }
                    break;
                // called when the ctd call result arrives
                case 105: {

                    // A missing parameter 7 is reported as UPORTAL_CTDCALL_OTHER (255), not as
                    // success.
                    int ctdResultCode = msg.getUint(
                            7,
                            UportalApi.UPORTAL_CTDCALL_OTHER);

                    // Parameters 5 and 6 are the same ids sendCtdCallRequest() writes the caller
                    // and callee numbers to.
                    String callerNumber = msg.getString(
                            5);

                    String calleeNumber = msg.getString(
                            6);

                    SciLog.d(TAG,
                            "Usp handle event ctd call result: iCtdResultCode = "
                                    + ctdResultCode);
                    Intent intent = new Intent(
                            UportalApi.EVENT_UPORTAL_CTDCALL_RESULT);
                    intent.putExtra(UportalApi.PARAM_UPORTAL_CTDCALL_RESULT, ctdResultCode);
                    intent.putExtra(UportalApi.PARAM_UPORTAL_CTD_CALLER_NUMBER, callerNumber);
                    intent.putExtra(UportalApi.PARAM_UPORTAL_CTD_CALLEE_NUMBER, calleeNumber);
                    broadcastManager.sendBroadcast(intent);

                    // Freed after the broadcast. Only the id stored by the latest
                    // sendCtdCallRequest() call is freed here.
                    UspUportal.objFree(ctdCallObjId);

                }
                    break;
                // called when client disconnected from server
                case 101: {
                    SciLog.d(TAG,
                            "Usp handle event server disconnected, dwStatCode = "
                                    + statCode);
                    Intent intent = new Intent(
                            UportalApi.EVENT_UPORTAL_STATUS_CHANGED);
                    intent.putExtra(UportalApi.PARAM_OLD_STATUS,
                            STATUS_CONNECTED);
                    intent.putExtra(UportalApi.PARAM_NEW_STATUS,
                            STATUS_DISCONNECTED);
                    intent.putExtra(UportalApi.PARAM_STAT_CODE, statCode);

                    broadcastManager.sendBroadcast(intent);

                }
                    break;
            }

            return 0;
        }
    };

    private static boolean initialized = false;

    /**
     * Initialize Uportal
     *
     * @param ctx Uportal module initialization activity context (or application context)
     */
    public static void init(Context ctx) {
        // Any exception ends init() before initialized is set, so a later call tries the whole
        // sequence again.
        try {
            if (ctx == null) {
                Log.e(TAG, "init(),ctx = null");
            } else {
                // Only the first successful call does any work. The context passed to later calls
                // is ignored.
                if (!initialized) {

                    UspUportal.initial();
                    UspUportal.setCallback(uspCallback);

                    // A failed SciUportal.initial() is only logged. The callback is still
                    // registered, and the module still counts as initialized.
                    if (SciUportal.initial() != 0) {
                        Log.e(TAG, "init() SciUportal.initial failed ");
                    }

                    SciUportalCb.setCallback(sciCallback);

                    // LocalBroadcastManager.getInstance keeps the application context, so an
                    // activity passed here is not held by the manager.
                    broadcastManager = LocalBroadcastManager.getInstance(ctx);

                    initialized = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "init(),Exception e is ", e);
        }
    }

    /**
     * release the resources of UPortal module
     */
    public static void destroy() {

        // Only the login object is freed here. initialized is not cleared, so a later init() call
        // returns without initialising again.
        UspUportal.objFree(loginObjId);
        loginObjId = 0;
        SciUportal.destroy();
    }

    /**
     * Set portal server configuration information
     *
     * @param majorType 配置服务类型
     * @param minorType 配置参数类型
     * @param value     配置值
     * @return 0
     */
    public static int setConfig(int majorType, int minorType, String value) {

        // configuration type 33: portal configuration
        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // minorType is not used. RESETPWD_URL, ADMIN_URL and unknown types change nothing, and the
        // method always returns 0.
        switch (majorType) {

            case CONFIG_MAJOR_TYPE_SERVER_IP:
                cfg.setString(4, value);

                break;

            case CONFIG_MAJOR_TYPE_SERVER_PORT:
                cfg.setString(5, value);
                break;

            case CONFIG_MAJOR_TYPE_TRANSPORT_TYPE:
                cfg.setString(6, value);
                break;

            default:
                break;
        }
        return 0;
    }

    /**
     * Get portal server configuration information
     *
     * @param majorType 配置服务类型
     * @param minorType 配置参数类型
     * @return 通过配置值
     */
    public static String getConfig(int majorType, int minorType) {

        String value = null;

        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // RESETPWD_URL and ADMIN_URL are built by getPageUrl() rather than read directly. An
        // unknown majorType returns null.
        switch (majorType) {

            case CONFIG_MAJOR_TYPE_SERVER_IP:
                value = cfg.getString(4);
                break;

            case CONFIG_MAJOR_TYPE_SERVER_PORT:
                value = cfg.getString(5);
                break;

            case CONFIG_MAJOR_TYPE_RESETPWD_URL:
                value = getPageUrl(10);
                break;

            case CONFIG_MAJOR_TYPE_ADMIN_URL:
                value = getPageUrl(11);
                break;

            case CONFIG_MAJOR_TYPE_TRANSPORT_TYPE:
                value = cfg.getString(6);
                break;
            default:
                break;
        }
        return value;

    }

    /**
     * Gets the URL page, building and storing it when not configured
     *
     * @param type 类型
     * @return URL地址
     */
    private static String getPageUrl(int type) {

        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);
        String url = cfg.getString(type);
        String address = cfg
                .getString(4);

        // The URL is built only while the field is empty. After that it is stored with setString,
        // so later changes to the address or transport are not reflected.
        if (url == null || url.length() == 0) {

            int connType = cfg.getUint(6);

            String httpType = "http://";

            if (connType == 0) {
                httpType = "http://";
            } else {
                httpType = "https://";
            }

            String pageUrl = null;
            // 10: reset password page, otherwise the admin page
            if (10 == type) {
                pageUrl = "forgetPasswordMobile.action";
            } else {
                pageUrl = "homePage.action";
            }

            if (address.startsWith(httpType)) {
                url = address + pageUrl;
            } else {
                url = httpType + address + pageUrl;
            }
            cfg.setString(type, url);

        }
        return url;
    }

    /**
     * Get configuration information
     *
     * @param majorType 配置服务类型
     * @param minorType 配置参数类型
     * @return 通过配置值
     */
    public static String getParam(int majorType, int minorType) {

        // scheme, address, port, uri
        String[] httpUrl = {"", "", "", ""};

        String value = null;
        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // The SERVICE_TYPE_ constants do not map to fields in order. For example, EAB reads field
        // 20 and NAB reads field 14.
        switch (majorType) {
            case SERVICE_TYPE_EAB:
                value = cfg.getString(20);
                break;
            case SERVICE_TYPE_NAB:
                value = cfg.getString(14);
                break;
            case SERVICE_TYPE_CAB:
                value = cfg.getString(15);
                break;
            case SERVICE_TYPE_CABCONFIG:
                value = cfg.getString(16);
                break;
            case SERVICE_TYPE_MMLTEL:
                value = cfg.getString(21);
                break;
            case SERVICE_TYPE_GROUPSERVER:
                value = cfg.getString(13);
                break;
            case SERVICE_TYPE_PRESENCEPROXY:
                value = cfg.getString(12);
                break;
            case SERVICE_TYPE_PUSH:
                value = cfg.getString(17);
                break;
            case SERVICE_TYPE_MEDIAX:
                value = cfg.getString(18);
                break;
            case SERVICE_TYPE_DMS:
                value = cfg.getString(19);
                break;
            // An unknown service type returns null before any parsing.
            default:
                return null;
        }

        // parseHttpUrl fills httpUrl as scheme, address, port and uri, at indexes 0 to 3.
        if (SciUportal.parseHttpUrl(value, httpUrl) != 0) {
            SciLog.d(TAG, "SciUportal.parseHttpUrl is failed");
            return null;
        } else {
            switch (minorType) {
                case PARAM_TYPE_HTTPTYPE:
                    value = httpUrl[0];
                    break;
                case PARAM_TYPE_ADDRESS:
                    value = httpUrl[1];
                    break;
                case PARAM_TYPE_PORT:
                    value = httpUrl[2];
                    break;
                case PARAM_TYPE_URI:
                    value = httpUrl[3];
                    break;
                // The raw value is returned only after it has parsed, so an unparsable value gives
                // null even for PARAM_TYPE_ALL.
                case PARAM_TYPE_ALL:
                    return value;
                default:
                    return null;
            }
        }
        return value;
    }

    /**
     * Modify password
     *
     * @param userId      用户标识
     * @param oldPassword 老密码
     * @param newPassword 新密码
     * @return 操作结果
     */
    public static int modifyPwd(String userId, String oldPassword,
                                String newPassword) {

        // A new object is allocated on every call. The result arrives as
        // EVENT_UPORTAL_PROVISION_RESULT with PROV_TYPE_MODIFYPWD, and the 0 returned here says
        // nothing about it.
        modifyPwdObjId = UspUportal.objAlloc(UspSys.getInitialInstanceId(),
                0);

        // message type 71: uportal, message 3: modify password
        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, modifyPwdObjId,
                3);
        LogApi.i(TAG, "modifyPwd JEN_UPORTAL_MSG_MODIFYPWD : 3");
        msg.addString(3, oldPassword);
        msg.addString(4, newPassword);

        msg.send();

        return 0;
    }

    /**
     * Send ctd call request
     *
     * @param callerNumber   发起方号码
     * @param calleeNumber   接收方号码
     * @return 操作结果
     */
    public static int sendCtdCallRequest(String callerNumber, String calleeNumber) {

        // A new object is allocated on every call. The outcome arrives as
        // EVENT_UPORTAL_CTDCALL_RESULT.
        ctdCallObjId = UspUportal.objAlloc(UspSys.getInitialInstanceId(),
                0);

        // message 6: ctd call
        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, ctdCallObjId,
                6);
        LogApi.i(TAG, "ctd call JEN_UPORTAL_MSG_CTDCALL : 6");
        msg.addString(5, callerNumber);
        msg.addString(6, calleeNumber);

        msg.send();

        return 0;
    }

    /**
     * 使用用户名密码登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public static void login(String username, String password) {

        // The previous login object is released before a new one replaces it.
        if (loginObjId != 0) {
            UspUportal.objFree(loginObjId);
        }

        loginObjId = UspUportal.objAlloc(
                UspSys.getInitialInstanceId(),
                0);

        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // 0: user id, 2: alias, 1: password, 28: login token
        cfg.setString(
                0,
                username);
        // The username is written both as user id (field 0) and as alias (field 2), so
        // getUserName() returns it.
        cfg.setString(
                2,
                username);
        cfg.setString(
                1,
                password);

        // Overwrites any token left in field 28 by loginWithToken(), so this login carries this
        // fixed value instead.
        cfg.setString(28, "TOKENINVALID");

        // message 0: login
        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, loginObjId,
                0);
        msg.send();

    }

    public static int loginWithToken(String token) {
        // A null or empty token returns 1 before any object or configuration is touched.
        if (TextUtils.isEmpty(token)) {
            LogApi.e(TAG, "loginWithToken token is empty");
            return 1;
        }
        if (loginObjId != 0) {
            UspUportal.objFree(loginObjId);
        }

        loginObjId = UspUportal.objAlloc(
                UspSys.getInitialInstanceId(),
                0);

        // User id, alias and password are cleared, so values from an earlier password login are
        // not sent with the token.
        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // 用户信息置为NULL
        cfg.setString(
                0,
                null);
        cfg.setString(
                2,
                null);
        cfg.setString(
                1,
                null);

        cfg.setString(28, token);

        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, loginObjId,
                0);
        msg.send();
        return 0;
    }

    /**
     * logout
     */
    public static void logout() {

        // message 1: logout
        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, loginObjId,
                1);
        msg.send();

    }

    /**
     * 终止登录
     *
     * @return 操作结果
     */
    public static int cancelLogin() {

        SciLog.d(TAG, "Uportal cancel login.");
        // message 5: cancel login
        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, loginObjId,
                5);

        msg.send();

        return 0;
    }

    /**
     * 发送grab login请求
     *
     * @return 操作结果
     */
    public static int grabLogin() {

        SciLog.d(TAG, "Uportal grab login.");
        // Sends login message 0 on the current login object without writing any credentials.
        UspMessage msg = new UspMessage(UspSys.getInitialInstanceId(),
                71, 0, loginObjId,
                0);

        msg.send();

        return 0;
    }

    /**
     * 获取token的值
     *
     * @return token
     */
    public static String getToken() {

        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // Reads field 9, not field 28, where loginWithToken() stores its token.
        String token = cfg.getString(9);

        return token;
    }

    /**
     * 工厂ID
     *
     * @return 工厂ID
     */
    public static String getConfFactoryId() {
        UspCfg uspCfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        String factoryId = uspCfg
                .getString(22);
        return factoryId;
    }

    /**
     * 资源列表
     *
     * @return 资源列表
     */
    public static String getConfResList() {
        UspCfg uspCfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        String resList = uspCfg
                .getString(23);
        return resList;
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public static String getUserName() {

        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        // Reads the alias field, which login() sets to the username and loginWithToken() clears.
        String userName = cfg
                .getString(2);

        return userName;
    }

    /**
     * 获取登录用户role
     *
     * @return 用户role
     */
    public static String getUserRole() {

        UspCfg cfg = new UspCfg(UspSys.getInitialInstanceId(),
                33);

        String userRole = cfg.
                getString(24);

        return userRole;
    }


}
