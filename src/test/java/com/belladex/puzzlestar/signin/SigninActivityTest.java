/*
 * Covers the account-and-password sign-in screen: opening it from the main screen, and a
 * successful sign-in that returns to MainActivity and stores a session. It also covers both fields
 * being filled in on the next visit, and the refusal of an empty account or a wrong password. A
 * fresh backend is started before each test, and each test adds the account it signs in with.
 */
package com.belladex.puzzlestar.signin;

import android.content.Intent;
import android.widget.EditText;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account + password sign-in screen, opened from the home tab's title icon. */
@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {

    private static final String PHONE = "13800000002";

    private BackendServer server;

    @Before
    public void startBackend() {
        server = TestSupport.backend();
    }

    private static String text(SigninActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills both fields and presses login; the caller checks the outcome, which may be a local
     * toast or the server's reply.
     */
    private static void signIn(SigninActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.signin_edittext_account)).setText(account);
        ((EditText) activity.findViewById(R.id.signin_edittext_password)).setText(password);
        activity.findViewById(R.id.signin_button_login).performClick();
    }

    @Test
    public void theTitleIconOpensSignInWhichReturnsToMainAndIsPrefilledNextTime() {
        server.addAccount(PHONE, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click should start SigninActivity; the captured intent is reused to build that
        // screen.
        main.findViewById(R.id.bottomlinearLayout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SigninActivity.class.getName(), intent.getComponent().getClassName());

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        signIn(signin, PHONE, "secret1");
        // A successful sign-in finishes the screen and starts MainActivity.
        TestSupport.waitFor(signin::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
        // A non-empty userKey shows that the session from the reply was stored.
        assertTrue(SessionManager.getUserInfo(signin).getUserKey().length() > 0);

        // Built without an intent, the screen still shows the saved account and password.
        SigninActivity again = Robolectric.buildActivity(SigninActivity.class).setup().get();
        assertEquals(PHONE, text(again, R.id.signin_edittext_account));
        assertEquals("secret1", text(again, R.id.signin_edittext_password));
    }

    @Test
    public void anEmptyAccountOrAWrongPasswordIsRefused() {
        server.addAccount(PHONE, "secret1");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signIn(signin, "", "secret1");
        // An empty account is refused before any request, so the toast is read at once.
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());

        signIn(signin, PHONE, "wrong99");
        // A wrong password is refused by the server, so the test waits for its toast.
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signin.isFinishing());
        // A refused sign-in stores no session.
        assertNull(SessionManager.getUserInfo(signin));
    }
}
