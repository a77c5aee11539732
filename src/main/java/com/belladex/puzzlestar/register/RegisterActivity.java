/*
 * Registration form with separate flows for the SMS code and the account. The code button checks
 * only that a phone is entered, then sends a GetCodeRequest whose callback holds the shared
 * countdown timer. Submit validates the fields in a fixed order, stopping at the first failure. A
 * valid form sends AccountRegisterRequest through RegisterCallback, which calls registered() on
 * success to save the credentials and close. The timer is bound to the code button at creation and
 * cancelled in onDestroy.
 */
package com.belladex.puzzlestar.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.forget.CodeCountDownTimer;
import com.belladex.puzzlestar.forget.SendCodeCallback;
import com.belladex.puzzlestar.http.request.AccountRegisterRequest;
import com.belladex.puzzlestar.http.request.GetCodeRequest;
import com.belladex.puzzlestar.util.SessionManager;

/**
 * 注册帐号：手机号码、短信验证码和密码。Opened from the sign-in screen's register link. A
 * successful code request starts a 60-second countdown on the code button; a successful
 * registration stores the phone and password for the sign-in screen to pre-fill, then closes.
 */
public class RegisterActivity extends TitleBaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button sendCodeButton;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    private Button submitButton;
    /**
     * Created in onCreate around the code button, handed to each code request's callback, and
     * cancelled in onDestroy.
     */
    private CodeCountDownTimer timer;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_register);
        super.setTitleName("注册");
        this.phoneEdit = (EditText) super.findViewById(R.id.phone_input);
        this.codeEdit = (EditText) super.findViewById(R.id.code_input);
        this.sendCodeButton = (Button) super.findViewById(R.id.code_get_btn);
        this.pwdEdit = (EditText) super.findViewById(R.id.password_input);
        this.confirmPwdEdit = (EditText) super.findViewById(R.id.password_input_again);
        this.submitButton = (Button) super.findViewById(R.id.submit_btn);
        this.sendCodeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.timer = new CodeCountDownTimer(this.sendCodeButton);
    }

    /**
     * Runs only after the server accepts the registration.
     */
    public final void registered() {
        // The phone is trimmed here but the password is saved exactly as typed.
        SessionManager.saveLoginCredentials( this, phoneEdit.getText().toString().trim(), pwdEdit.getText().toString() );
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it does not go on updating the button after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick( View v )
    {
        switch( v.getId() )
        {
        case R.id.code_get_btn:
            // Only emptiness is checked; the phone's format is left to the server.
            if( TextUtils.isEmpty( phoneEdit.getText() ) )
                showToast( "手机号码不能为空" );
            else
            {
                showLoading();
                // The phone is sent untrimmed here, unlike the value saved in registered().
                new GetCodeRequest( this, new SendCodeCallback( this, timer ) ).sendMessageCode( phoneEdit.getText().toString() );
            }
            break;
        case R.id.submit_btn:
            // Checks run in order and only the first failure is shown: phone "138…", code "1234"
            // and password "abc12" stop at the length check, since "abc12" has 5 characters.
            boolean valid = false;
            if( TextUtils.isEmpty( phoneEdit.getText() ) )
                showToast( "手机号码不能为空" );
            else if( TextUtils.isEmpty( codeEdit.getText() ) )
                showToast( "验证码不能为空" );
            else if( TextUtils.isEmpty( pwdEdit.getText() ) )
                showToast( "密码不能为空" );
            else if( pwdEdit.getText().toString().length() < 6 )
                showToast( "密码长度不能少于6位" );
            else if( !pwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString()) )
                showToast( "两次密码不一致" );
            else valid = true;
            if( valid )
            {
                showLoading();
                // Arguments go as phone, password, code; RegisterCallback ends the loading state
                // on either outcome.
                new AccountRegisterRequest( this, new RegisterCallback( this ) ).registerAccount( phoneEdit.getText().toString(), pwdEdit.getText().toString(), codeEdit.getText().toString() );
            }
            break;
        default:
            break;
        }
    }
}
