/*
 * Logs in in two steps. First, requestLogin asks the server; LoginByMissHomeListener saves the
 * reply and calls loginWithResponse, which starts the SDK login under a 15-second
 * LoginTimeoutTimer. The outcome arrives as a local broadcast, handled by LoginStatusReceiver,
 * which is registered in onCreate and unregistered in onDestroy. onCreate reuses a saved response
 * until its saved expiry passes, and otherwise requests a new one. The receiver and the timer read
 * and change loginTimer, loginResultPending and autoLogin.
 */
package com.belladex.puzzlestar.cottage.homesick;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.MissHomeLoginRequest;
import com.belladex.puzzlestar.http.resp.LoginByMissHomeResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class SickLoginActivity extends TitleBaseActivity implements View.OnClickListener {

    private EditText accountEditText;
    private EditText passwordEditText;
    private Button loginButton;

    /**
     * Each loginWithResponse call replaces this with a new timer. The receiver cancels the current
     * one when a status arrives.
     */
    LoginTimeoutTimer loginTimer;

    /**
     * Cleared by the receiver on the first status 1, so the next screen opens at most once per
     * activity instance.
     */
    boolean loginResultPending = true;

    boolean autoLogin;

    // yyyy-MM-dd HH:mm:ss
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * look up the message for login error.
     * 
     * @param reason
     *            login error code
     */
    static String loginErrorMessage(int reason) {
        // Any code not listed, such as 4, gives the unknown-error text. -1, which the receiver
        // uses when the reason extra is missing, gives "none".
        String errorMessage;
        switch (reason) {
            case 0:
                errorMessage = "鉴权失败";
                break;

            case 1:
                errorMessage = "连接错误";
                break;

            case 2:
                errorMessage = "服务器繁忙，请重试";
                break;

            case 3:
                errorMessage = "本地连接超时";
                break;

            case 5:
                errorMessage = "密码错误";
                break;

            case 8:
                errorMessage = "取消登录";
                break;

            case 10:
                errorMessage = "无网络";
                break;

            case 26:
                errorMessage = "无效的访问令牌";
                break;

            case 27:
                errorMessage = "访问令牌过期";
                break;

            case 28:
                errorMessage = "无效的应用关键";
                break;

            case -1:
                errorMessage = "none";
                break;
            default:
                errorMessage = "未知错误";
        }

        return errorMessage;
    }

    /**
     * Built with this activity so the receiver can read and change its fields.
     */
    private BroadcastReceiver statusReceiver = new LoginStatusReceiver(this);

    /**
     * Adds the given hours to the current time and formats the result as yyyy-MM-dd HH:mm:ss. For
     * example, 2 hours added at 23:00:00 gives 01:00:00 on the next day. If anything throws, it
     * returns null.
     */
    public final String expireTimeAfterHours(int hours) {
        String expireTime = null;
        try {
            Calendar c = Calendar.getInstance();

            Date date = new Date();
            c.setTime(date);

            c.add(Calendar.HOUR, hours);

            expireTime = dateFormat.format(c.getTime());
        } catch (Exception e) {

        }

        return expireTime;
    }

    public final void loginWithResponse(LoginByMissHomeResp response) {
        // Loading stays on screen until the receiver or the timer hides it. The timer starts
        // before the SDK call, so its 15 seconds include that call.
        showLoading();
        loginTimer = new LoginTimeoutTimer(this);
        loginTimer.start();

        UserInfo userInfo = new UserInfo();
        // Username and password are taken from the text fields as they are now.
        userInfo.countryCode = "+86";
        userInfo.username = accountEditText.getText().toString();
        userInfo.password = passwordEditText.getText().toString();

        LoginCfg loginCfg = new LoginCfg();
        loginCfg.isAutoLogin = true;
        loginCfg.isRememberPassword = false;
        try {
            // value2 is passed as bytes in the platform's default charset, and value3 is passed
            // unchanged. If the call throws, loading and the timer stay active until the timeout.
            LoginApi.loginWithParam(userInfo, loginCfg, response.getValue2().getBytes(), response.getValue3());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestLogin() {
        this.showLoading();
        // Only the account text is sent. The reply goes to LoginByMissHomeListener, which
        // continues with loginWithResponse.
        new MissHomeLoginRequest(this, new LoginByMissHomeListener(this)).loginByMissHome(accountEditText.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login: {
                requestLogin();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_login);

        // Registered before any login starts below, so a status broadcast cannot arrive before the
        // receiver is in place.
        LocalBroadcastManager.getInstance(SickLoginActivity.this).registerReceiver(statusReceiver,
                new IntentFilter("com.huawei.rcs.login.STATUS_CHANGED"));

        accountEditText = (EditText) findViewById(R.id.sick_login_home_num);
        passwordEditText = (EditText) findViewById(R.id.sick_login_password);
        loginButton = (Button) findViewById(R.id.login);

        accountEditText.setText(SessionManager.getUserInfo(SickLoginActivity.this).getAccount());

        loginButton.setOnClickListener(this);

        // A saved separate password is used if there is one; otherwise the field gets the account
        // password.
        if (!TextUtils.isEmpty(SessionManager.getUserInfo(SickLoginActivity.this).getMissHomePwd())) {
            passwordEditText.setText(SessionManager.getUserInfo(SickLoginActivity.this).getMissHomePwd());
        } else {
            passwordEditText.setText(SessionManager.getUserInfo(SickLoginActivity.this).getPassword());
        }

        autoLogin = true;

        if (SessionManager.getMissHomeResp(SickLoginActivity.this) != null) {
            // If no expiry has been saved, the saved response is reused directly.
            if (SessionManager.getSsoExpireTime(SickLoginActivity.this) == null) {
                loginWithResponse(SessionManager.getMissHomeResp(SickLoginActivity.this));
            } else {
                Date date = new Date();
                // compareTo > 0 means the current time is after the saved expiry, so a new
                // response is requested. An equal or later expiry reuses the saved one, and an
                // expiry that cannot be parsed also leads to a new request.
                try {
                    // 过期了
                    if (date.compareTo(dateFormat.parse(SessionManager.getSsoExpireTime(SickLoginActivity.this))) > 0) {
                        requestLogin();
                    } else {
                        loginWithResponse(SessionManager.getMissHomeResp(SickLoginActivity.this));

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    requestLogin();
                }
            }
        } else {
            requestLogin();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(SickLoginActivity.this).unregisterReceiver(statusReceiver);
    }
}
