/*
 * Checks that the alarm-message screen lists the bound watch's alarms from the backend, and that a
 * refused request shows the server's text instead of rows. setUp creates an account, binds a
 * terminal to it and signs in, so each test opens the activity with a stored session. The refusal
 * test then resets the server, so the session kept by the app is no longer recognised.
 */
package com.belladex.puzzlestar.home.messges;

import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The alarm messages of the current watch (GetAlarmInfo), on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessgesActivityTest {

    private static final String PHONE = "13800000066";

    /**
     * Recreated in every setUp; the refusal test resets it after sign-in so that the stored
     * session no longer matches.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        server.addAccount(PHONE, "abc123");
        // Binds a watch to the account so the screen has a current terminal whose alarms it can
        // request.
        server.bindTerminal(PHONE, "862000000000066", "13900000066", "11");
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "abc123");
    }

    @Test
    public void theWatchsAlarmMessagesAreListed() {
        MessgesActivity screen = Robolectric.buildActivity(MessgesActivity.class).setup().get();
        assertEquals("告警信息", ((TextView) screen.findViewById(R.id.title_bar_title_left_name)).getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.lv_messge);
        // The adapter fills only when the reply arrives, so the test waits for exactly two rows
        // before reading them.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // Makes the ListView create and lay out its rows; without it getChildAt returns nothing to
        // read.
        shadowOf(list).populateItems();
        assertEquals("手表电量低于20%，请及时充电",
                ((TextView) list.getChildAt(0).findViewById(R.id.item_mess_text)).getText().toString());
        assertEquals("孩子离开了安全区域“学校”",
                ((TextView) list.getChildAt(1).findViewById(R.id.item_mess_text)).getText().toString());
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        server.reset(); // the stored session is no longer known
        MessgesActivity screen = Robolectric.buildActivity(MessgesActivity.class).setup().get();
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the list stays empty rather than showing any rows.
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_messge)).getAdapter().getCount());
    }
}
