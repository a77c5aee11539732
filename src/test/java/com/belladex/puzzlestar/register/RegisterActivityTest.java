/*
 * Walks through registration reached from the sign-in screen's register link: ask for an SMS code
 * for the phone, then submit the code and the password twice. setUp follows the real navigation by
 * taking the intent the sign-in screen started and building RegisterActivity from it. requestCode
 * must run before fill, because the server checks the code against the one it issued for that
 * phone. fill always presses submit, so both the local checks and the server's checks are reached
 * through it.
 */
package com.belladex.puzzlestar.register;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the sign-in screen's link: phone, SMS code, password twice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13800000003";

    private BackendServer server;
    private SigninActivity signin;
    private RegisterActivity register;

    @Before
    public void openRegisterFromSignIn() {
        server = TestSupport.backend();
        signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.signin_textview_register).performClick();
        // Uses the intent the link actually started, so the test fails if the link opens some
        // other screen.
        Intent intent = shadowOf(signin).getNextStartedActivity();
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void fill(String code, String password, String again) {
        ((EditText) register.findViewById(R.id.code_input)).setText(code);
        ((EditText) register.findViewById(R.id.password_input)).setText(password);
        ((EditText) register.findViewById(R.id.password_input_again)).setText(again);
        register.findViewById(R.id.submit_btn).performClick();
    }

    /**
     * Enters the phone, asks for a code and waits for the send-success toast, after which
     * server.smsCode holds the issued code.
     */
    private void requestCode() {
        ((EditText) register.findViewById(R.id.phone_input)).setText(PHONE);
        register.findViewById(R.id.code_get_btn).performClick();
        TestSupport.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRegisteredAccountSignsInWithItsPassword() {
        requestCode();
        // Once a code is sent, the request button is no longer clickable.
        assertFalse(register.findViewById(R.id.code_get_btn).isClickable());
        // The code the server issued, with matching passwords, so registration should succeed.
        fill(server.smsCode(PHONE), "secret3", "secret3");
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The account must now exist on the server, not just in the toast.
        assertTrue(server.state().getAsJsonObject("accounts").has(PHONE));

        // A fresh sign-in screen shows the phone just registered. Login is pressed without typing,
        // so the saved password must be filled in as well.
        SigninActivity again = Robolectric.buildActivity(SigninActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.signin_edittext_account)).getText().toString());
        again.findViewById(R.id.signin_button_login).performClick();
        TestSupport.waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void differentPasswordsOrAWrongCodeAreRefused() {
        requestCode();
        // The code is right but the passwords differ.
        fill(server.smsCode(PHONE), "secret3", "secret4");
        // Mismatched passwords are caught locally, so the toast is read at once without waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // Sends whichever of two six-digit values differs from the issued code, so the code is
        // always wrong; for example, an issued 000000 leads to 111111.
        fill("000000".equals(server.smsCode(PHONE)) ? "111111" : "000000", "secret3", "secret3");
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // The refused attempt creates no account.
        assertFalse(server.state().getAsJsonObject("accounts").has(PHONE));
    }
}
