/*
 * Tests SickLoginActivity, which logs in to the calling service for the phone already signed in to
 * the app. It is started from MainActivity's cottage tab with stoke_num 0 from the cottage button,
 * or 1 from a family number row. Success finishes it and starts HomeActivity, or CallActivity for
 * a row. A failure shows an alert and leaves the screen open. sdkReports imitates the SDK's status
 * broadcast to drive the retry rule, and savedCredentials checks reuse of the saved session until
 * it expires.
 */
package com.belladex.puzzlestar.cottage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.ListView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.cottage.homesick.SickLoginActivity;
import com.belladex.puzzlestar.cottage.homesick.home.HomeActivity;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;
import com.belladex.puzzlestar.util.SessionManager;
import com.huawei.rcs.login.LoginApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging in to the calling service: from the cottage button, from a number row, and its failures. */
@RunWith(RobolectricTestRunner.class)
public class SickLoginTest {

    private static final String PHONE = "13800000002";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        // Each test signs the app in with the backend, then closes any SDK session so the test
        // starts disconnected.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "pass1234");
        LoginApi.close();
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    private void openCottage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cottage_tab).performClick();
        // Idling lets the cottage tab's fragment come up before its buttons are clicked.
        shadowOf(main.getMainLooper()).idle();
    }

    private SickLoginActivity login(Intent started) {
        assertEquals(SickLoginActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is reused to launch the screen, so its extras, such as stoke_num,
        // reach it unchanged.
        return Robolectric.buildActivity(SickLoginActivity.class, started).setup().get();
    }

    private SickLoginActivity loginFromTheCottageButton() {
        openCottage();
        main.findViewById(R.id.cottage_select_sick_in).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(0, started.getIntExtra("stoke_num", -1));
        return login(started);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null while no alert has been shown, so a poll can wait for the first one.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private void sdkReports(int loginStatus) {
        // Sent over LocalBroadcastManager with the SDK's event action and status extra, so the
        // activity reacts as if the SDK itself had reported the change.
        Intent status = new Intent(LoginApi.EVENT_LOGIN_STATUS_CHANGED);
        status.putExtra(LoginApi.PARAM_NEW_STATUS, loginStatus);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(status);
    }

    @Test
    public void cottageButtonLogsInAndOpensTheDialPad() {
        SickLoginActivity login = loginFromTheCottageButton();
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.sick_login_home_num)).getText().toString());
        // A successful login finishes the screen. It then shows a connected SDK, the home screen
        // started, and the session reply and expiry saved.
        TestSupport.waitFor(login::isFinishing);
        assertEquals(LoginApi.STATUS_CONNECTED, LoginApi.getStatus());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(SessionManager.getMissHomeResp(login));
        assertNotNull(SessionManager.getSsoExpireTime(login));
    }

    @Test
    public void rowTapLogsInAndCallsTheRowsNumber() {
        // Gives the phone one family entry for 13900000031, which the second tab lists as a single
        // row.
        server.addWantHome(PHONE, "0", "13900000031");
        openCottage();
        ListView family = (ListView) main.findViewById(R.id.cottage_sick_list);
        main.findViewById(R.id.cottage_tab_second_layout).performClick();
        TestSupport.waitFor(() -> family.getAdapter() != null && family.getAdapter().getCount() == 1);
        // populateItems makes the ListView create its child rows, so getChildAt(0) is not null.
        shadowOf(family).populateItems();
        family.getChildAt(0).findViewById(R.id.cottage_item_layout).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("stoke_num", -1));

        SickLoginActivity login = login(started);
        TestSupport.waitFor(login::isFinishing);
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13900000031", call.getStringExtra("phone"));
    }

    @Test
    public void failedLoginShowsItsAlertAndTheLoginButtonTriesAgain() {
        // The current network is kept so it can be restored. A null active network makes the login
        // fail with 无网络.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        SickLoginActivity login = loginFromTheCottageButton();
        TestSupport.waitFor(() -> "无网络".equals(alert()));
        assertFalse(login.isFinishing());

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        // With the network back, the login button tries again and succeeds.
        login.findViewById(R.id.login).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void droppedLoginIsRetriedOnceThenLeftToTheUser() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        SickLoginActivity login = loginFromTheCottageButton();
        TestSupport.waitFor(() -> "无网络".equals(alert()));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();

        // the first drop goes back to the server and the SDK, which fail again
        sdkReports(LoginApi.STATUS_DISCONNECTED);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals("无网络", alert());

        // A second drop is not retried: the screen asks for a manual login and stays open.
        sdkReports(LoginApi.STATUS_DISCONNECTED);
        TestSupport.waitFor(() -> "登录失败，请手动点击登录".equals(alert()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedCredentialsAreReusedUntilTheyExpire() {
        SickLoginActivity first = loginFromTheCottageButton();
        TestSupport.waitFor(first::isFinishing);
        // The HomeActivity intent is consumed here, so it cannot be mistaken for the second
        // login's.
        shadowOf(first).getNextStartedActivity();
        // the backend forgets the session: only the saved credentials can log in now
        server.reset();

        // Built by hand with stoke_num 0, as the cottage button would send.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), SickLoginActivity.class);
        again.putExtra("stoke_num", 0);
        SickLoginActivity second = login(again);
        TestSupport.waitFor(second::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // An expiry in the past makes the saved credentials stale. The third login then only shows
        // the expired-login toast and stays open.
        SessionManager.saveSsoExpireTime(second, "2000-01-01 00:00:00");
        SickLoginActivity third = login(again);
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(third.isFinishing());
    }
}
