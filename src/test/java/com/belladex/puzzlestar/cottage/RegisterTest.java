/*
 * Drives RegisterActivity against the test backend for a user who is already signed in. It covers
 * requesting a texted code, the countdown on the code button, the checks made before registering,
 * and the registration itself. Success is judged by the backend's stored missHomePwd for the
 * phone, which stays empty until registration succeeds and then holds the account password.
 */
package com.belladex.puzzlestar.cottage;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.cottage.homesick.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering for the calling service: a texted code, the agreement, the registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13800000003";

    private String missHomePassword(BackendServer server) {
        // Reads accounts → PHONE → missHomePwd from the backend's JSON state; it throws if the
        // account has no such entry.
        return server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE).get("missHomePwd").getAsString();
    }

    @Test
    public void getsACodeAndRegisters() {
        BackendServer server = TestSupport.backend();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "pass1234");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Button getCode = (Button) register.findViewById(R.id.cottage_register_getCode);

        getCode.performClick();
        // Polled because the code request completes asynchronously. The code is then read straight
        // from the server, as a user would read the text message.
        TestSupport.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(PHONE);
        assertNotNull(code);
        // Two seconds on the looper clock show a countdown ending in 秒 with the button
        // unclickable. Sixty more seconds bring back 重新获取.
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isClickable());
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());

        // The agreement is checked before the code, and neither failed check reaches the server,
        // so the stored password is still "".
        register.findViewById(R.id.register).performClick();
        assertEquals("您还没同意开通想家业务", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cottage_register_agreement_checkbox)).setChecked(true);
        register.findViewById(R.id.register).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", missHomePassword(server));

        ((EditText) register.findViewById(R.id.cottage_register_code)).setText(code);
        register.findViewById(R.id.register).performClick();
        // With the right code, registration stores the sign-in password as the calling-service
        // password.
        TestSupport.waitFor(() -> "pass1234".equals(missHomePassword(server)));
    }
}
