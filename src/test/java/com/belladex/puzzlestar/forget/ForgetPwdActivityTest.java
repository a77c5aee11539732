/*
 * Checks the forgotten-password reset, reached the way a user reaches it: through the link on the
 * sign-in screen. Setup creates an account, opens the reset screen from the intent the link
 * starts, and requests an SMS code. Each test then fills the code and both passwords through fill
 * and submits. A separate, freshly built sign-in screen then proves which password the backend
 * accepts. The server field must be set in setup before smsCode can be read.
 */
package com.belladex.puzzlestar.forget;

import android.content.Intent;
import android.widget.EditText;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.signin.SigninActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password from the sign-in screen's link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private static final String PHONE = "13800000004";

    private BackendServer server;
    private ForgetPwdActivity forget;

    @Before
    public void openResetFromSignIn() {
        server = TestSupport.backend();
        server.addAccount(PHONE, "oldpass1");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.signin_textview_forgetpwd).performClick();
        Intent intent = shadowOf(signin).getNextStartedActivity();
        forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        ((EditText) forget.findViewById(R.id.phone_input)).setText(PHONE);
        forget.findViewById(R.id.code_get_btn).performClick();
        TestSupport.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sets the code and the two password fields, then submits. Any of them may be wrong, because
     * each test uses this helper to provoke a different refusal.
     */
    private void fill(String code, String password, String again) {
        ((EditText) forget.findViewById(R.id.code_input)).setText(code);
        ((EditText) forget.findViewById(R.id.password_input)).setText(password);
        ((EditText) forget.findViewById(R.id.password_input_again)).setText(again);
        forget.findViewById(R.id.submit_btn).performClick();
    }

    /**
     * Builds a new sign-in screen for each attempt, so the old and new password checks share no
     * screen state.
     */
    private static SigninActivity signIn(String password) {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.signin_edittext_account)).setText(PHONE);
        ((EditText) signin.findViewById(R.id.signin_edittext_password)).setText(password);
        signin.findViewById(R.id.signin_button_login).performClick();
        return signin;
    }

    @Test
    public void theNewPasswordSignsInAndTheOldOneNoLonger() {
        fill(server.smsCode(PHONE), "newpass2", "newpass2");
        TestSupport.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        SigninActivity old = signIn("oldpass1");
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());

        SigninActivity fresh = signIn("newpass2");
        TestSupport.waitFor(fresh::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void differentPasswordsOrAWrongCodeAreRefused() {
        // The mismatch toast is asserted straight after the tap, with no wait in between.
        fill(server.smsCode(PHONE), "newpass2", "newpass3");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code sure to differ from the issued one: "111111" when the real code
        // is "000000", otherwise "000000". The backend's refusal then keeps the screen open.
        fill("000000".equals(server.smsCode(PHONE)) ? "111111" : "000000", "newpass2", "newpass2");
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}
