/*
 * Tests the call screen against the calling SDK's login, call, camera and call-log APIs. Before
 * each test any login is closed, so a test is logged in only if it calls loggedIn(), which waits
 * for the connected status. The failure test relies on this by dialling without a login. An
 * outgoing call is opened by dial() with a "phone" extra. An incoming one is started by the SDK
 * with a "session_id" extra. Either way the activity lands in the call field, which text(),
 * shown() and the video check read from.
 */
package com.belladex.puzzlestar.cottage;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallLog;
import com.huawei.rcs.call.CallLogApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video calls on the call screen: placed, answered, controlled and ended through the calling SDK. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    /**
     * The application context, used to build intents, reach the main looper and get AudioManager.
     */
    private Context app;
    /**
     * The call screen under test, set by dial() or by the incoming-call test; the view helpers
     * read from it.
     */
    private CallActivity call;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test begins without a login; the looper is then drained so callbacks from the close
        // don't run during the test.
        LoginApi.close();
        shadowOf(app.getMainLooper()).idle();
    }

    private void loggedIn() {
        UserInfo user = new UserInfo();
        user.countryCode = "+86";
        user.username = "13800000005";
        user.password = "pass1234";
        // Logging in connects asynchronously, so the status is polled until it reports connected.
        LoginApi.loginWithParam(user, new LoginCfg(), "token".getBytes(), "key");
        TestSupport.waitFor(() -> LoginApi.getStatus() == LoginApi.STATUS_CONNECTED);
    }

    private CallActivity dial(String phone) {
        Intent intent = new Intent(app, CallActivity.class);
        // Outgoing calls here carry the callee number in "phone", while the incoming call's intent
        // carries "session_id" instead.
        intent.putExtra("phone", phone);
        call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        return call;
    }

    private String text(int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return call.findViewById(id).getVisibility();
    }

    /**
     * Video counts as shown only with exactly two children and both visible. An empty container
     * skips the loop and returns false on the count.
     */
    private boolean videoShown(ViewGroup video) {
        for (int i = 0; i < video.getChildCount(); i++) {
            if (video.getChildAt(i).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return video.getChildCount() == 2;
    }

    private CallLog lastLog() {
        // Takes the single entry of a one-entry page, which the tests treat as the call that just
        // ended; an empty log makes get(0) throw.
        return CallLogApi.getCallLogList(0, 1).get(0);
    }

    @Test
    public void outgoingVideoCallConnectsIsControlledAndHungUp() {
        // A front camera at index 0 and a back camera at index 1 give the switch-camera button a
        // second camera to move to.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);
        loggedIn();
        dial("13900000051");
        assertEquals("13900000051", text(R.id.numberText));
        assertEquals("正在拨打...", text(R.id.statusText));
        assertEquals(View.VISIBLE, shown(R.id.outgoingControlsLayout));
        assertEquals(View.GONE, shown(R.id.incomingControlsLayout));

        // the peer answers: both pictures and the running duration
        ViewGroup video = (ViewGroup) call.findViewById(R.id.videoContainer);
        TestSupport.waitFor(() -> videoShown(video));
        // The pattern accepts 00:01 through 00:09, proving the duration has started counting
        // without depending on the exact second.
        TestSupport.waitFor(() -> text(R.id.statusText).matches("00:0[1-9]"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        call.findViewById(R.id.muteCheckBox).performClick();
        // The mute box drives the microphone mute in AudioManager directly; a second click
        // restores it.
        assertTrue(audio.isMicrophoneMute());
        call.findViewById(R.id.muteCheckBox).performClick();
        assertFalse(audio.isMicrophoneMute());
        boolean speaker = audio.isSpeakerphoneOn();
        // The speaker box starts out mirroring whatever routing AudioManager already reports, and
        // a click flips both.
        assertEquals(speaker, ((CheckBox) call.findViewById(R.id.speakerCheckBox)).isChecked());
        call.findViewById(R.id.speakerCheckBox).performClick();
        assertEquals(!speaker, audio.isSpeakerphoneOn());

        int camera = CallApi.getCamera();
        assertEquals(View.VISIBLE, shown(R.id.videoSwitchCamera));
        call.findViewById(R.id.videoSwitchCamera).performClick();
        // Switching changes the SDK's camera index and briefly takes the video down; the next two
        // lines show it going and coming back.
        assertNotEquals(camera, CallApi.getCamera());
        assertFalse(videoShown(video));
        TestSupport.waitFor(() -> videoShown(video));

        // A quality report for the foreground call is broadcast locally. Level 2 must produce the
        // toast awaited below.
        Intent poor = new Intent("com.huawei.rcs.call.QOS_REPORT");
        poor.putExtra(CallApi.PARAM_CALL_SESSION, CallApi.getForegroudCallSession());
        poor.putExtra("call_qos", 2);
        LocalBroadcastManager.getInstance(app).sendBroadcast(poor);
        TestSupport.waitFor(() -> "网络较差".equals(ShadowToast.getTextOfLatestToast()));

        call.findViewById(R.id.hangupButton).performClick();
        // Hanging up finishes the screen asynchronously; afterwards the newest log entry is an
        // outgoing video call to the dialled number.
        TestSupport.waitFor(call::isFinishing);
        assertEquals("13900000051", lastLog().getPeerInfo().getNumber());
        assertEquals(CallLog.TYPE_VIDEO_OUTGOING, lastLog().getType());
    }

    @Test
    public void incomingVideoCallOpensTheCallScreenToAnswerAndEnd() {
        loggedIn();
        // Raising an incoming call starts CallActivity from the application with the session id.
        // The test then builds that activity itself from the started intent.
        CallSession session = CallApi.raiseIncomingCall("13900000052", CallSession.TYPE_VIDEO);
        shadowOf(app.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(session.getSessionId(), started.getLongExtra("session_id", -1));

        call = Robolectric.buildActivity(CallActivity.class, started).setup().get();
        assertEquals("请接听来电", text(R.id.statusText));
        assertEquals("13900000052", text(R.id.numberText));
        assertEquals(View.VISIBLE, shown(R.id.incomingControlsLayout));
        // An incoming call opens with the speaker on, and the box reflects it; unchecking it turns
        // the speaker off.
        assertTrue(((CheckBox) call.findViewById(R.id.speakerCheckBox)).isChecked());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        call.findViewById(R.id.speakerCheckBox).performClick();
        assertFalse(((CheckBox) call.findViewById(R.id.speakerCheckBox)).isChecked());
        assertFalse(audio.isSpeakerphoneOn());

        // Accepting swaps the answer controls for the in-call set.
        call.findViewById(R.id.acceptButton).performClick();
        assertEquals(View.VISIBLE, shown(R.id.outgoingControlsLayout));
        assertEquals(View.GONE, shown(R.id.incomingControlsLayout));
        ViewGroup video = (ViewGroup) call.findViewById(R.id.videoContainer);
        TestSupport.waitFor(() -> videoShown(video));

        // The accepted incoming call ends through terminateButton, and the log records it as an
        // incoming video call.
        call.findViewById(R.id.terminateButton).performClick();
        TestSupport.waitFor(call::isFinishing);
        assertEquals("13900000052", lastLog().getPeerInfo().getNumber());
        assertEquals(CallLog.TYPE_VIDEO_INCOMING, lastLog().getType());
    }

    @Test
    public void callThatCannotBePlacedIsToastedAndClosed() {
        // With no login, placing the call fails at once with this toast.
        dial("13900000053");
        assertEquals("initiate call failed", ShadowToast.getTextOfLatestToast());
        // The screen closes three seconds after the failure: it is still open at 2 s and finishing
        // after one more second.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(call.isFinishing());
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(call.isFinishing());

        // hanging up such a call only closes the screen
        dial("13900000053");
        // Hanging up a call that failed to start finishes at once, without waiting for the delay.
        call.findViewById(R.id.hangupButton).performClick();
        assertTrue(call.isFinishing());
    }
}
