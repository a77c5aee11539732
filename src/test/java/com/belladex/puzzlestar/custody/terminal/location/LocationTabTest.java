/*
 * Drives the watch screen's location tab under Robolectric against an in-process backend. Each
 * test builds TerminalActivity, waits in openTab until LocationFragment has handled a position
 * answer, and then checks one thing: the map marker and its info window, the started intents, the
 * listen-in dialog, the commands the backend recorded, or how a recreated screen restores its
 * tabs. The @Before method gives every test a signed-in session with a bound watch, so openTab
 * must come before any click because the fragment's location field stays null until that first
 * answer arrives.
 */
package com.belladex.puzzlestar.custody.terminal.location;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch screen's location tab: last position, locate now, call, listen in, safe areas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationTabTest {

    /**
     * A fresh backend for each test, made in signIn; the tests read its recorded calls and
     * per-watch commands.
     */
    private BackendServer server;

    @Before
    public void signIn() {
        server = TestSupport.backend();
        server.addAccount("13800000001", "abc123");
        // Watch W0001 is bound with its own phone number and brand id "13"; the dial test expects
        // exactly this phone number in its tel: URI.
        server.bindTerminal("13800000001", "W0001", "13900000009", "13");
        // The saved session is what TerminalActivity reads on start, so every activity built
        // afterwards opens on this account's watch.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
    }

    /**
     * Finds the tab by the tag TerminalActivity gives it and blocks until its location field is
     * set, meaning the last-position answer has been handled and the marker can be read.
     */
    private LocationFragment openTab(TerminalActivity activity) {
        LocationFragment fragment = (LocationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LocationFragment");
        TestSupport.waitFor(() -> fragment.location != null);
        return fragment;
    }

    /** The map's marker's info window, once the map shows it with the address. */
    private static View infoWindow(LocationFragment fragment) {
        // Both checks are needed: the view exists as soon as the window is inflated, but the
        // address text is filled later, and a length over 3 rules out a bare three-character
        // prefix such as "地址：".
        TestSupport.waitFor(() -> fragment.mapView.findViewById(R.id.info_address) != null
                && ((TextView) fragment.mapView.findViewById(R.id.info_address)).getText().length() > 3);
        // The address view's parent is the window's root, which also holds the battery text read
        // in the test.
        return (View) fragment.mapView.findViewById(R.id.info_address).getParent();
    }

    @Test
    public void showsTheLastPositionAndLocatesNow() throws IOException {
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        LocationFragment fragment = openTab(activity);
        // The pwd parameter recorded for GetLastLocationByInfo must differ from the plain
        // password.
        assertNotEquals("abc123", server.lastCall("GetLastLocationByInfo").get("pwd")); // RSA-encrypted

        Marker marker = fragment.aMap.getMapScreenMarkers().get(0);
        // A tolerance of 1e-9 means a brand "13" position is drawn exactly as received, unlike the
        // brand "11" case in the last test.
        assertEquals(30.657, marker.getPosition().latitude, 1e-9);
        assertEquals(104.066, marker.getPosition().longitude, 1e-9);
        // A positive icon width shows the marker bitmap was really drawn, which depends on the
        // NATIVE graphics mode set on the class.
        assertTrue(marker.getIcons().get(0).getWidth() > 0);
        View window = infoWindow(fragment);
        assertTrue(marker.isInfoWindowShown());
        assertNotNull(window.getBackground());
        assertEquals("电量：80", ((TextView) window.findViewById(R.id.info_battery)).getText().toString());
        assertEquals("地址：四川省成都市青羊区草市街街道光华小区",
                ((TextView) window.findViewById(R.id.info_address)).getText().toString());
        // Only a snapshot for people to look at; no assertion reads the file.
        picture(activity.getWindow().getDecorView(), "location-tab.png");

        activity.findViewById(R.id.btn_location_loc).performClick();
        TestSupport.waitFor(() -> "定位成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Writes what the view draws to target/screens/ (to look at; the test checks the views). */
    private static void picture(View root, String name) throws IOException {
        // The root must already be laid out: createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; an existing directory is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void callsTheWatchListensInAndOpensTheSafeAreas() {
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        openTab(activity);

        activity.findViewById(R.id.btn_location_call).performClick();
        // getNextStartedActivity takes the intent out of the queue, so the later check at the
        // safe-area button sees only the intent started after it.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());

        // Listen-in opens a dialog for a number instead of sending straight away; confirming it
        // queues a silentCall command for W0001.
        activity.findViewById(R.id.btn_location_monitor).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.silent_phone)).setText("13700000007");
        dialog.findViewById(R.id.silent_confirm).performClick();
        // The command reaches the backend asynchronously, so the test polls before reading it.
        TestSupport.waitFor(() -> !server.commands("W0001").isEmpty());
        assertEquals("silentCall:13700000007", server.commands("W0001").get(0).toString());
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("监听指令已发送"));

        activity.findViewById(R.id.bottomlinearLayout).performClick();
        assertEquals(EnclosureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedScreenKeepsItsRestoredTabAlone() {
        // The controller is kept rather than only the activity, so that recreate can rebuild the
        // screen from its saved state.
        ActivityController<TerminalActivity> screen = Robolectric.buildActivity(TerminalActivity.class).setup();
        openTab(screen.get());
        // recreate destroys the activity and builds a new one with the saved instance state, so
        // the fragment manager already brings the tab back; a count of exactly 1 shows the new
        // activity does not add a second copy.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> "LocationFragment".equals(f.getTag())).count());
    }

    @Test
    public void anEmptyListenInNumberIsRefused() {
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        openTab(activity);
        activity.findViewById(R.id.btn_location_monitor).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) dialog.findViewById(R.id.silent_phone);
        // Clears whatever the dialog prefilled, so the confirm below sees an empty number.
        phone.setText("");
        dialog.findViewById(R.id.silent_confirm).performClick();
        assertEquals("不能为空", phone.getError().toString());
        // A refused number leaves the dialog open and sends nothing to the watch.
        assertTrue(dialog.isShowing());
        assertTrue(server.commands("W0001").isEmpty());
    }

    @Test
    public void aKidoWatchPositionIsMovedOntoTheMapsCoordinates() {
        // Binds a second watch, K0001, with brand id "11"; signing in again returns user data that
        // lists both watches.
        server.bindTerminal("13800000001", "K0001", "13900000008", "11");
        SignInResp.UserData user = TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
        // Drops entry 0 from the session's watch list and saves the session back, so
        // TerminalActivity opens on the remaining watch.
        user.getTerminalInfo().remove(0);
        SessionManager.saveUserInfo(RuntimeEnvironment.getApplication(), user);

        LocationFragment fragment = openTab(Robolectric.buildActivity(TerminalActivity.class).setup().get());
        LatLng shown = fragment.aMap.getMapScreenMarkers().get(0).getPosition();
        // wgs84ToGcj02 takes longitude first and returns a map keyed "lat" and "lon"; its result
        // is the position the marker must show.
        Map<String, Double> expected = CoordinateConverter.wgs84ToGcj02(104.066, 30.657);
        assertEquals(expected.get("lat"), shown.latitude, 1e-6);
        assertEquals(expected.get("lon"), shown.longitude, 1e-6);
        // Proves the conversion really moved the point: the shown latitude is more than 1e-4
        // degrees away from the raw 30.657.
        assertTrue(Math.abs(shown.latitude - 30.657) > 1e-4);
    }
}
