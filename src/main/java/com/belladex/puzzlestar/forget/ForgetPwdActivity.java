/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, and
 * submits a new password twice along with the code. The code button checks the phone field and
 * sends a request whose SendCodeCallback starts the countdown on success. The submit button
 * validates the fields in order and sends the reset with a ResetPwdCallback, which calls
 * resetPassword on success. Each request shows a loading indicator that its callback hides.
 */
package com.belladex.puzzlestar.forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.http.request.GetCodeRequest;
import com.belladex.puzzlestar.http.request.ForgetPasswordRequest;

public class ForgetPwdActivity extends TitleBaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText codeEdit;
    Button sendCodeButton;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private Button submitButton;
    /**
     * Created in onCreate and cancelled in onDestroy. It starts only when a code is sent
     * successfully.
     */
    CodeCountDownTimer timer;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_forget_pwd);
        super.setTitleName("忘记密码");
        this.phoneEdit = (EditText) super.findViewById(R.id.phone_input);
        this.codeEdit = (EditText) super.findViewById(R.id.code_input);
        this.sendCodeButton = (Button) super.findViewById(R.id.code_get_btn);
        this.newPwdEdit = (EditText) super.findViewById(R.id.password_input);
        this.confirmPwdEdit = (EditText) super.findViewById(R.id.password_input_again);
        this.submitButton = (Button) super.findViewById(R.id.submit_btn);
        this.sendCodeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.timer = new CodeCountDownTimer(this.sendCodeButton);
    }

    /**
     * Runs only after the server accepts the reset. Stores the trimmed phone and the new password
     * as sent, clears the login state, then closes the screen.
     */
    public final void resetPassword() {
        SessionManager.saveLoginCredentials( this, phoneEdit.getText().toString().trim(), newPwdEdit.getText().toString() );
        SessionManager.saveSignedIn( this, false );
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks from writing to the button after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick( View v )
    {
        switch( v.getId() )
        {
        case R.id.code_get_btn:
            // isEmpty rejects only empty text. A phone number of spaces still passes.
            if( TextUtils.isEmpty( phoneEdit.getText() ) )
                showToast( "手机号码不能为空" );
            else
            {
                showLoading();
                // Sends the phone number untrimmed, while resetPassword stores the trimmed form.
                new GetCodeRequest( this, new SendCodeCallback( this, timer ) ).sendMessageCode( phoneEdit.getText().toString() );
            }
            break;
        case R.id.submit_btn:
            // Stays false unless every check passes. The first failed check shows its toast and
            // ends the chain.
            boolean valid = false;
            if( TextUtils.isEmpty( phoneEdit.getText() ) )
                showToast( "手机号码不能为空" );
            else if( TextUtils.isEmpty( codeEdit.getText() ) )
                showToast( "验证码不能为空" );
            else if( TextUtils.isEmpty( newPwdEdit.getText() ) )
                showToast( "密码不能为空" );
            else if( newPwdEdit.getText().toString().length() < 6 )
                showToast( "密码长度必须大于6位" );
            else if( !newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString()) )
                showToast( "两次密码不一致" );
            else valid = true;
            // Example: a 5-character password is rejected by the length check, while a 6-character
            // one passes.
            if( valid )
            {
                showLoading();
                // Arguments go in the order phone, new password, code.
                new ForgetPasswordRequest( this, new ResetPwdCallback( this ) ).forgetPassword( phoneEdit.getText().toString(), newPwdEdit.getText().toString(), codeEdit.getText().toString() );
            }
            break;
        default:
            break;
        }
    }
}
