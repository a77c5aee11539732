package com.belladex.puzzlestar.custody.terminal.location;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.amap.api.maps2d.model.LatLng;
import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.custody.terminal.location.enclosure.EnclosureActivity;
import com.belladex.puzzlestar.custody.terminal.setting.historical.CoordinateConverter;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch screen's location tab: last position, locate now, call, listen in, safe areas. */
@RunWith(RobolectricTestRunner.class)
public class LocationTabTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestSupport.backend();
        server.addAccount("13800000001", "abc123");
        server.bindTerminal("13800000001", "W0001", "13900000009", "13");
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
    }

    private LocationFragment openTab(TerminalActivity activity) {
        LocationFragment fragment = (LocationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LocationFragment");
        TestSupport.waitFor(() -> fragment.location != null);
        return fragment;
    }

    @Test
    public void showsTheLastPositionAndLocatesNow() {
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        LocationFragment fragment = openTab(activity);

        TextView window = (TextView) fragment.getInfoContents(null).findViewById(R.id.info_battery);
        assertEquals("电量：80", window.getText().toString());
        assertEquals(30.657, fragment.location.getLatitude(), 1e-9);

        activity.findViewById(R.id.btn_location_loc).performClick();
        TestSupport.waitFor(() -> "定位成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callsTheWatchListensInAndOpensTheSafeAreas() {
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        openTab(activity);

        activity.findViewById(R.id.btn_location_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());

        activity.findViewById(R.id.btn_location_monitor).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.silent_phone)).setText("13700000007");
        dialog.findViewById(R.id.silent_confirm).performClick();
        TestSupport.waitFor(() -> !server.commands("W0001").isEmpty());
        assertEquals("silentCall:13700000007", server.commands("W0001").get(0).toString());
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("监听指令已发送"));

        activity.findViewById(R.id.bottomlinearLayout).performClick();
        assertEquals(EnclosureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListenInNumberIsRefused() {
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        openTab(activity);
        activity.findViewById(R.id.btn_location_monitor).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) dialog.findViewById(R.id.silent_phone);
        phone.setText("");
        dialog.findViewById(R.id.silent_confirm).performClick();
        assertEquals("不能为空", phone.getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(server.commands("W0001").isEmpty());
    }

    @Test
    public void aKidoWatchPositionIsMovedOntoTheMapsCoordinates() {
        server.bindTerminal("13800000001", "K0001", "13900000008", "11");
        SignInResp.UserData user = TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
        user.getTerminalInfo().remove(0);
        SessionManager.saveUserInfo(RuntimeEnvironment.getApplication(), user);

        LocationFragment fragment = openTab(Robolectric.buildActivity(TerminalActivity.class).setup().get());
        LatLng shown = fragment.aMap.getMapScreenMarkers().get(0).getPosition();
        Map<String, Double> expected = CoordinateConverter.wgs84ToGcj02(104.066, 30.657);
        assertEquals(expected.get("lat"), shown.latitude, 1e-6);
        assertEquals(expected.get("lon"), shown.longitude, 1e-6);
        assertTrue(Math.abs(shown.latitude - 30.657) > 1e-4);
    }
}
