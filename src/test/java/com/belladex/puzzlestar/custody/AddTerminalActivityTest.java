/*
 * Tests AddTerminalActivity, where a signed-in user binds a watch to their account. setUp signs in
 * against a fresh backend. open() waits for the types and brands to load, pick() chooses from
 * their dialog lists, submit() presses bind and answers the SIM question, and terminal() finds the
 * server's record by number. The tests cover plain binding by serial or phone, activation brands
 * that poll until the watch is active or two minutes pass, the form's error messages, and a QR
 * scan. For the scan, MipcaActivityCapture is fed a generated image through a file path.
 */
package com.belladex.puzzlestar.custody;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.custody.terminal.add.AddTerminalActivity;
import com.belladex.puzzlestar.custody.terminal.add.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a watch: types and brands, plain binding, activation, the checks on the form. */
@RunWith(RobolectricTestRunner.class)
public class AddTerminalActivityTest {

    private static final String PHONE = "13800000002";

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "abc123");
    }

    /** The add screen once its types and brands have loaded (儿童表 / KidoWatch preselected). */
    private static AddTerminalActivity open(Intent intent) {
        AddTerminalActivity add = Robolectric.buildActivity(AddTerminalActivity.class, intent).setup().get();
        // Types and brands load asynchronously; the brand field showing KidoWatch marks that
        // loading is done.
        TestSupport.waitFor(() -> "KidoWatch".equals(text(add, R.id.add_terminal_spinner_brand)));
        return add;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the type (0) or brand (1) list and taps the row with this name (once the list has it). */
    private static void pick(AddTerminalActivity add, int which, String name) {
        // which 0 opens the type list; any other value opens the brand list.
        add.findViewById(which == 0 ? R.id.add_terminal_spinner_type : R.id.add_terminal_spinner_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items_listview);
        // A one-element array, because a lambda cannot assign a local. Rows are built fresh with
        // getView and a null convertView, so rows not on screen are searched too. The last match
        // wins.
        TextView[] row = new TextView[1];
        TestSupport.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView label = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.label);
                if (name.equals(label.getText().toString())) {
                    row[0] = label;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps submit; answers the SIM question with OK when it comes, and returns the latest toast. */
    private static String submit(AddTerminalActivity add) {
        // Clearing old toasts and alerts keeps a previous submit's alert from being answered
        // again, and makes the returned toast this submit's. It is null if none was shown.
        ShadowToast.reset();
        ShadowAlertDialog.reset();
        add.findViewById(R.id.add_terminal_bind_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The SIM question comes only for some types. When it does, OK is pressed and the binding
        // goes ahead.
        if (alert != null) {
            assertEquals("请确认将号卡插入手表，并且手表已经重启？", shadowOf(alert).getMessage().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server's record of the watch with this number, or null. */
    private JsonObject terminal(String num) {
        // Scans every terminal on the server and returns the first whose terminalNum matches.
        for (String id : server.state().getAsJsonObject("terminals").keySet()) {
            JsonObject info = server.state().getAsJsonObject("terminals").getAsJsonObject(id).getAsJsonObject("info");
            if (num.equals(info.get("terminalNum").getAsString())) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void aWatchAddedFromTheCustodyTabIsBoundAndShownThere() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.custody_tab).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CustodyFragment") != null);
        CustodyFragment custody = (CustodyFragment) main.getSupportFragmentManager().findFragmentByTag("CustodyFragment");
        TestSupport.waitFor(() -> custody.terminalList != null);
        // The watch container stays hidden while the account has no watch.
        assertEquals(View.GONE, custody.getView().findViewById(R.id.ll_ter_container).getVisibility());

        main.findViewById(R.id.bottomlinearLayout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddTerminalActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 0 is the code whose result is handed back through receiveResult below.
        assertEquals(0, started.requestCode);
        AddTerminalActivity add = open(started.intent);
        assertEquals("儿童表", text(add, R.id.add_terminal_spinner_type));
        type(add, R.id.add_terminal_phone_ed, "13900000001");
        type(add, R.id.add_terminal_serial_number_ed, "KW0001");
        submit(add);
        TestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The preselected brand is stored on the server as brand "11", with the phone entered.
        assertEquals("11", terminal("KW0001").get("brand").getAsString());
        assertEquals("13900000001", terminal("KW0001").get("terminalPhone").getAsString());

        // The finished screen's result is delivered by hand, which makes the custody fragment
        // reload and show the new watch.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> custody.terminalList.size() == 1);
        assertEquals("KW0001", custody.terminalList.get(0).getTerminalNum());
        assertEquals(View.VISIBLE, custody.getView().findViewById(R.id.ll_ter_container).getVisibility());
    }

    @Test
    public void anActivationBrandSendsDeviceIdAndAkeyAndChecksAgainUntilTheWatchIsActive() {
        AddTerminalActivity add = open(null);
        pick(add, 1, "帮帮熊");
        // An activation brand shows the Akey row and disables the serial field, so only a device
        // ID and Akey can be typed.
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_terminal_akey_layout).getVisibility());
        assertFalse(add.findViewById(R.id.add_terminal_serial_number_ed).isEnabled());
        type(add, R.id.add_terminal_phone_ed, "13900000002");
        type(add, R.id.add_terminal_device_id_ed, "BBX77");
        type(add, R.id.add_terminal_akey_ed, "K9");
        // While activations are held, the server's check says the watch is not active yet. The
        // screen then toasts 设备尚未激活 and stays open.
        server.holdActivations(true);
        submit(add);
        TestSupport.waitFor(() -> "设备尚未激活".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        server.holdActivations(false);
        // Four seconds on the looper clock fire the next check, which now finds the watch active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestSupport.waitFor(add::isFinishing);
        assertEquals("生效成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("12", terminal("BBX77").get("brand").getAsString());
    }

    @Test
    public void anActivationThatNeverTakesEffectStopsCheckingAfterTwoMinutes() {
        AddTerminalActivity add = open(null);
        pick(add, 1, "小书郎");
        type(add, R.id.add_terminal_phone_ed, "13900000003");
        type(add, R.id.add_terminal_device_id_ed, "XSL01");
        type(add, R.id.add_terminal_akey_ed, "A1");
        server.holdActivations(true);
        submit(add);
        // Each answer is awaited without moving the clock, so only the 4-second waits count.
        int checks = 0;
        // Each pass waits up to 20 real seconds for the toast from the next check. Meanwhile it
        // runs the main looper and parks 5 ms so background answers can arrive. It then moves the
        // clock 4 seconds to trigger another check. The loop ends on 生效失败 or after 40 checks.
        for (int shown = 0; checks < 40 && !"生效失败".equals(ShadowToast.getTextOfLatestToast()); checks++) {
            long end = System.currentTimeMillis() + 20000;
            while (ShadowToast.shownToastCount() <= shown) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(5_000_000);
            }
            shown = ShadowToast.shownToastCount();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        // Two minutes of 4-second waits is 120 / 4 = 30 checks. The 30–32 window allows for the
        // first check and where the limit falls between ticks.
        assertTrue("checks: " + checks, checks >= 30 && checks <= 32);
        assertFalse(add.isFinishing());
        assertNull(terminal("XSL01"));
    }

    @Test
    public void harmlessMistakesOnTheFormAreNamed() {
        AddTerminalActivity add = open(null);
        // The checks come in order: phone, then serial. For an activation brand, an empty device
        // ID and Akey come first, then one of the two missing.
        assertEquals("请输入宝宝手机号码", submit(add));
        type(add, R.id.add_terminal_phone_ed, "13900000004");
        assertEquals("您还扫描或录入序列号", submit(add));
        pick(add, 1, "帮帮熊");
        assertEquals("您可以扫描序列号或者录入设备ID和Akey", submit(add));
        type(add, R.id.add_terminal_device_id_ed, "BBX78");
        assertEquals("您还没有录入设备ID或者Akey", submit(add));

        pick(add, 0, "定位器");
        pick(add, 1, "葫芦");
        // A brand the type cannot serve disables bind and names the reason on the button.
        assertFalse(add.findViewById(R.id.add_terminal_bind_btn).isEnabled());
        assertEquals("该品牌暂时不能操作", text(add, R.id.add_terminal_bind_btn));
        // None of the mistakes reached the server, which holds no terminal at all.
        assertTrue(server.state().getAsJsonObject("terminals").keySet().isEmpty());
    }

    @Test
    public void aTypeWithoutSerialHidesTheScannerAndBindsByPhoneAtOnce() {
        AddTerminalActivity add = open(null);
        assertEquals(View.VISIBLE, add.findViewById(R.id.bottomlinearLayout).getVisibility());
        pick(add, 0, "定位器");
        assertEquals(View.GONE, add.findViewById(R.id.add_terminal_code_layout).getVisibility());
        // Without a serial, the code row and the scan button are both hidden.
        assertEquals(View.GONE, add.findViewById(R.id.bottomlinearLayout).getVisibility());
        pick(add, 1, "易指星");
        type(add, R.id.add_terminal_phone_ed, "13900000005");
        submit(add);
        // No SIM question is asked for this type. The watch is bound by phone, so its terminalNum
        // is the phone number and its brand is "31".
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestSupport.waitFor(add::isFinishing);
        assertEquals("31", terminal("13900000005").get("brand").getAsString());
    }

    @Test
    public void aScannedQrCodeFillsTheSerial() throws Exception {
        AddTerminalActivity add = open(null);
        add.findViewById(R.id.bottomlinearLayout).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0, scan.requestCode);

        // Encodes KW8888 as a 240 × 240 QR matrix and paints set modules black and the rest white.
        BitMatrix code = new QRCodeWriter().encode("KW8888", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File frame = File.createTempFile("serial", ".png");
        frame.deleteOnExit();
        ImageIO.write(image, "png", frame);
        // The image's path is passed through CameraManager.FRAME_PROPERTY and cleared in the
        // finally block, so later tests never see it.
        System.setProperty(CameraManager.FRAME_PROPERTY, frame.getPath());
        // Declaring camera and flash features is what lets the flash control show, as checked
        // below.
        for (String name : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FLASH}) {
            FeatureInfo feature = new FeatureInfo();
            feature.name = name;
            shadowOf(add.getPackageManager()).addSystemAvailableFeature(feature);
        }
        // Every sound source reports a 200 ms length with no preparation delay, so the beep can be
        // prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the beep
        try {
            MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.intent).setup().get();
            // No surface is made without a screen: hand the preview's holder over as the system would.
            capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
            assertEquals(View.VISIBLE, capture.findViewById(R.id.llFlash).getVisibility());
            TestSupport.waitFor(capture::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
            // A successful decode vibrates for 200 ms before the capture screen finishes with
            // RESULT_OK.
            assertEquals(200, shadowOf((Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            // The capture's result intent is handed to the add screen, which puts the decoded text
            // in the serial field.
            shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        } finally {
            System.clearProperty(CameraManager.FRAME_PROPERTY);
        }
        assertEquals("KW8888", text(add, R.id.add_terminal_serial_number_ed));
    }
}
