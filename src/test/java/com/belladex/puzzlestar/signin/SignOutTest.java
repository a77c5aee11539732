/*
 * Signs in, opens the main screen and presses sign-out in the side menu. It then checks the menu
 * header text, the hidden sign-out button and the cleared stored session. Finally it checks that a
 * tab that needs sign-in shows the sign-in dialog instead of its fragment.
 */
package com.belladex.puzzlestar.signin;

import android.view.View;
import android.widget.TextView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Signing out from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    private static final String PHONE = "13800000005";

    @Test
    public void signingOutClearsTheMenuAndGatedTabsAskForSignInAgain() {
        BackendServer server = TestSupport.backend();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "secret5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView account = main.findViewById(R.id.menu_header_text2);
        assertEquals(PHONE, account.getText().toString());
        // While signed in, no sign-in dialog is showing, so the later check shows that sign-out
        // caused it.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SIGNIN_DIALOG_TAG"));

        main.findViewById(R.id.btn_sign_out).performClick();
        assertEquals("未登录", account.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btn_sign_out).getVisibility());
        // The stored user is gone, not just the menu text.
        assertNull(SessionManager.getUserInfo(main));

        main.findViewById(R.id.custody_tab).performClick();
        // Idling lets the fragment transaction started by the tab click run before the fragment
        // manager is queried.
        shadowOf(main.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SIGNIN_DIALOG_TAG"));
        // The gated tab's fragment is not added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CustodyFragment"));
    }
}
