/*
 * Screen for registering with a verification code. One button requests a code for the account
 * stored in SessionManager; the other submits the typed code, but only once the agreement box is
 * checked. Both requests show loading first, and SendCodeListener or RegisterListener hides it.
 * SendCodeCountDown updates sendCodeButton, which is why that field and countDownTimer are visible
 * to the package.
 */
package com.belladex.puzzlestar.cottage.homesick;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.GetCodeRequest;
import com.belladex.puzzlestar.http.request.MissHomeRegisterRequest;
import com.belladex.puzzlestar.util.SessionManager;

public class RegisterActivity extends TitleBaseActivity implements View.OnClickListener {

    private EditText codeEditText;
    private EditText phoneEditText;
    private Button registerButton;

    private CheckBox agreeCheckBox;
    private TextView tipView;

    /**
     * Created in onCreate, so it already exists when SendCodeListener starts it after a code is
     * sent.
     */
    SendCodeCountDown countDownTimer;
    Button sendCodeButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register: {
                boolean valid = true;
                // The agreement is checked first, so if both checks fail, only the agreement toast
                // is shown.
                if (!agreeCheckBox.isChecked()) {
                    valid = false;
                    this.showToast("您还没同意开通想家业务");
                    break;
                } else if (codeEditText.getText().toString().trim().equals("")) {
                    valid = false;
                    this.showToast("验证码不能为空");
                    break;
                }

                if (valid) {
                    this.showLoading();
                    // The code is sent exactly as typed. The trim above only decides whether the
                    // field counts as empty, so a code made only of spaces is refused.
                    new MissHomeRegisterRequest(RegisterActivity.this, new RegisterListener(this)).registerMissHomeAccount(codeEditText
                            .getText().toString());
                }

                break;
            }
            case R.id.cottage_register_getCode: {
                this.showLoading();
                // The code is requested for the account returned by SessionManager, not for the
                // text in phoneEditText.
                new GetCodeRequest(this, new SendCodeListener(this)).getMissHomeCodeInfo(SessionManager.getUserInfo(this).getAccount());
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cottage_register);
        setTitleName("注册想家");

        countDownTimer = new SendCodeCountDown(this);

        agreeCheckBox = (CheckBox) findViewById(R.id.cottage_register_agreement_checkbox);

        codeEditText = (EditText) findViewById(R.id.cottage_register_code);
        phoneEditText = (EditText) findViewById(R.id.cottage_register_phoneNum);
        sendCodeButton = (Button) findViewById(R.id.cottage_register_getCode);
        sendCodeButton.setOnClickListener(this);

        registerButton = (Button) findViewById(R.id.register);
        registerButton.setOnClickListener(this);

        tipView = (TextView) findViewById(R.id.cottage_register_agreement);
        tipView.setText(getString(R.string.cottage_register_protocol));

    }
}
