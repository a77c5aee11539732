/*
 * Account-and-password sign-in screen. The login button validates both fields, shows loading and
 * sends a LoginRequest; its SigninListener stores the response, saves the session and opens
 * MainActivity. The other links open the registration and forgotten-password screens, and onResume
 * pre-fills the fields from saved credentials.
 */
package com.belladex.puzzlestar.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elviren.lib.app.utils.Utils;

import com.belladex.puzzlestar.BaseActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.forget.ForgetPwdActivity;
import com.belladex.puzzlestar.http.request.LoginRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.register.RegisterActivity;
import com.belladex.puzzlestar.util.SessionManager;

public class SigninActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerView;
	private TextView forgetView;
	private TextView titleView;

	/**
	 * SigninListener sets this before it calls saveLoginInfo, which reads its data.
	 */
	SignInResp signInResp;

	// 供同包的回调类打开页面
	static void launch(SigninActivity activity, Class target) {
		activity.openActivity(target, null);
	}

	public final void saveLoginInfo() {
		// The account is trimmed but the password is stored as typed, so spaces around a password
		// are kept.
		SessionManager.saveLoginCredentials(this, accountInput.getText().toString().trim(),
				passwordInput.getText().toString());

		SessionManager.saveUserInfo(this, this.signInResp.getData());
		SessionManager.markRememberPwd(this);
		SessionManager.saveSignedIn(this, true);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.signin_button_login:

				// The account is checked before the password, so only the first empty field is
				// reported; the request is sent only when both fields are filled.
				boolean valid = false;

				if (TextUtils.isEmpty(accountInput.getText())) {
					showToast("帐号不能为空");
				} else if (TextUtils.isEmpty(passwordInput.getText())) {
					showToast("密码不能为空");
				} else {
					valid = true;
				}

				if (valid) {
					showLoading();
					// The untrimmed account text is sent here, while saveLoginInfo saves a trimmed
					// copy.
					new LoginRequest(this, new SigninListener(this)).loginByAccount(accountInput.getText().toString(), passwordInput.getText().toString(), getAppVersion());
				}
				break;

			case R.id.signin_textview_register:
				openActivity(RegisterActivity.class, null);
				break;

			case R.id.signin_textview_forgetpwd:
				openActivity(ForgetPwdActivity.class, null);
				break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		accountInput = (EditText) findViewById(R.id.signin_edittext_account);
		passwordInput = (EditText) findViewById(R.id.signin_edittext_password);

		loginButton = (Button) findViewById(R.id.signin_button_login);
		loginButton.setOnClickListener(this);

		registerView = (TextView) findViewById(R.id.signin_textview_register);
		registerView.setOnClickListener(this);
		
		forgetView = (TextView)findViewById(R.id.signin_textview_forgetpwd);
		forgetView.setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.signin_textview_title);
		// The title is the app name followed by the value of getAppVersion.
		titleView.setText("云语通"+getAppVersion());
	}

	@Override
	protected void onResume() {
		super.onResume();

		String[] loginInfo = SessionManager.getLoginCredentials(this);

		// The fields are filled only when exactly two saved values exist, the account first and
		// the password second.
		if (loginInfo != null && loginInfo.length == 2) {
			this.accountInput.setText(loginInfo[0]);
			this.passwordInput.setText(loginInfo[1]);

			Utils.getBooleanValue(this, "user_is_sign_in");
		}
	}

}
