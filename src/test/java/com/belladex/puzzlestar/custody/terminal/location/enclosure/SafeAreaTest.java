/*
 * Tests the safe-area screens: EnclosureActivity lists a watch's fences from the backend, and
 * HandleEnclosureActivity adds or edits one. Each editor test first gives the fence a centre (a
 * location fix, a map tap or an existing fence), then waits until reverse geocoding has titled the
 * marker, fills the form and submits. The result is read back twice: from the backend's stored
 * JSON through fences and lastCall, and from the list once it receives RESULT_OK for the intent it
 * started. In the editor, bottomlinearLayout is tapped once to open the form panel and again to
 * submit. The swipe helper feeds raw touch events so the row's slide-open behaviour is checked as
 * a finger would drive it.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safe areas: the list from the stand-in, add, edit and delete, each read back. */
@RunWith(RobolectricTestRunner.class)
public class SafeAreaTest {

    /**
     * A per-test backend, made in signIn; fences and the assertions read its state and its last
     * calls.
     */
    private BackendServer server;

    @Before
    public void signIn() {
        server = TestSupport.backend();
        server.addAccount("13800000001", "abc123");
        server.bindTerminal("13800000001", "W0001", "13900000009", "13");
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
    }

    /**
     * Returns an empty array rather than null when no fence is stored yet, so callers can always
     * call size or get on the result.
     */
    private JsonArray fences() {
        JsonObject terminals = server.state().getAsJsonObject("terminals");
        // signIn binds only W0001, so the first and only terminal key is that watch's entry.
        String terId = terminals.keySet().iterator().next();
        JsonObject lists = terminals.getAsJsonObject(terId).getAsJsonObject("lists");
        return lists.has("Fence") ? lists.getAsJsonArray("Fence") : new JsonArray();
    }

    /** Waits until the fence's marker shows the geocoder's answer for its centre: "province-city-township". */
    private static void waitForAddress(HandleEnclosureActivity editor, String title) {
        // The marker's title is set only when the geocoder answers for the centre, so a matching
        // title means the address is known.
        TestSupport.waitFor(() -> !editor.aMap.getMapScreenMarkers().isEmpty()
                && title.equals(editor.aMap.getMapScreenMarkers().get(0).getTitle()));
        assertTrue(editor.aMap.getMapScreenMarkers().get(0).isInfoWindowShown());
    }

    /**
     * setup runs create, start and resume with the given intent, so the editor starts in the add
     * or edit mode its extras select.
     */
    private static HandleEnclosureActivity editor(Intent intent) {
        return Robolectric.buildActivity(HandleEnclosureActivity.class, intent).setup().get();
    }

    @Test
    public void addsASafeAreaFromTheMapCentre() {
        EnclosureActivity list = Robolectric.buildActivity(EnclosureActivity.class).setup().get();
        // The list starts the editor for a result, which is why it reloads only after
        // receiveResult below.
        list.findViewById(R.id.bottomlinearLayout).performClick();
        // This same intent is handed back later through receiveResult, so the list sees the result
        // of the request it made.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        HandleEnclosureActivity editor = editor(add);

        // The phone's fix, handed to the listener the editor gave its location client.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.666);
        fix.setLongitude(104.077);
        ((AMapLocationListener) editor).onLocationChanged(fix);
        waitForAddress(editor, "四川省-成都市-书院街街道");

        // The first tap opens the form panel; the fields below are filled inside it.
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        ((EditText) editor.findViewById(R.id.input_name)).setText("学校");
        ((TimePicker) editor.findViewById(R.id.start_time_picker)).setCurrentHour(8);
        ((TimePicker) editor.findViewById(R.id.start_time_picker)).setCurrentMinute(5);
        ((TimePicker) editor.findViewById(R.id.end_time_picker)).setCurrentHour(17);
        ((TimePicker) editor.findViewById(R.id.end_time_picker)).setCurrentMinute(30);
        // week_view's children are checkboxes in weekday order: checking 0 and 2 yields "一*三",
        // days joined by "*".
        LinearLayout week = (LinearLayout) editor.findViewById(R.id.week_view);
        ((CheckBox) week.getChildAt(0)).setChecked(true);
        ((CheckBox) week.getChildAt(2)).setChecked(true);
        ((SeekBar) editor.findViewById(R.id.radius_bar)).setProgress(300);
        // The second tap submits; the editor finishes with RESULT_OK once the backend has stored
        // the fence.
        editor.findViewById(R.id.bottomlinearLayout).performClick();

        TestSupport.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The stored fence supplies only its TerId, which must come back as the last field of the
        // request.
        JsonObject fence = fences().get(0).getAsJsonObject();
        // name|address|radius|time|days|10|lng,lat|terminal|terId; the centre is the map's, to its precision.
        String[] param = server.lastCall("AddFenceInfo").get("param").split("\\|");
        // The time is zero-padded from hour 8 and minute 5 into "08:05", and the radius field
        // equals the seek bar progress of 300.
        assertEquals("学校|四川省成都市锦江区书院街街道春熙小区|300|08:05-17:30|一*三|10", String.join("|", Arrays.copyOf(param, 6)));
        // The centre comes from the map camera, so it is compared within 1e-4 and not exactly.
        assertEquals(104.077, Double.parseDouble(param[6].split(",")[0]), 1e-4);
        assertEquals(30.666, Double.parseDouble(param[6].split(",")[1]), 1e-4);
        assertEquals("W0001|" + fence.get("TerId").getAsString(), param[7] + "|" + param[8]);

        // Returning RESULT_OK for the add intent makes the list reload from the backend, which
        // then shows one row.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        ListView rows = (ListView) list.findViewById(R.id.enclosure_list);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("学校(08:05-17:30)", ((TextView) rows.getChildAt(0).findViewById(R.id.text_name))
                .getText().toString());
    }

    /** Opens the panel with the title button, then taps 提交; returns the toasts shown meanwhile. */
    private static int submit(HandleEnclosureActivity editor) {
        int shown = ShadowToast.shownToastCount();
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        return ShadowToast.shownToastCount() - shown;
    }

    @Test
    public void beforeAnyFixATapPlacesTheSafeAreaWhichIsSentOnceItsAddressIsKnown() {
        // With no fix and no tap, this add-mode editor has neither a fence centre nor an address.
        HandleEnclosureActivity editor = editor(new Intent(RuntimeEnvironment.getApplication(),
                HandleEnclosureActivity.class).putExtra("enclosure", 0));
        ((EditText) editor.findViewById(R.id.input_name)).setText("学校");
        ((CheckBox) ((LinearLayout) editor.findViewById(R.id.week_view)).getChildAt(0)).setChecked(true);
        // a pan before the fix moves no fence, so there is none to send yet
        editor.onCameraChangeFinish(CameraPosition.fromLatLngZoom(new LatLng(30.666, 104.077), 15));
        // The form is valid and only the location is missing: one toast, and nothing is sent.
        assertEquals(1, submit(editor));
        assertEquals("还没有获取到位置信息", ShadowToast.getTextOfLatestToast());
        // a tap places it; sent before the geocoder answers, it waits for the address
        editor.onMapClick(new LatLng(30.666, 104.077));
        // The tapped centre alone is not enough while the address is unknown; the same toast is
        // shown again.
        assertEquals(1, submit(editor));
        assertEquals("还没有获取到位置信息", ShadowToast.getTextOfLatestToast());
        waitForAddress(editor, "四川省-成都市-书院街街道");
        // Once the marker's title shows the address, the same submit goes through and AddFenceInfo
        // carries that address.
        submit(editor);
        TestSupport.waitFor(editor::isFinishing);
        assertTrue(server.lastCall("AddFenceInfo").get("param").startsWith("学校|四川省成都市锦江区书院街街道春熙小区|"));
    }

    /**
     * Builds a fresh list activity and waits until exactly count rows are laid out, so count must
     * match the fences the backend holds.
     */
    private ListView openList(int count) {
        EnclosureActivity list = Robolectric.buildActivity(EnclosureActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.enclosure_list);
        TestSupport.waitFor(() -> rows.getChildCount() == count);
        return rows;
    }

    @Test
    public void editsASafeAreaAndTheListReadsItBack() {
        // The arguments are terminal, name, "lng,lat", address, radius, time and days; the
        // returned id is checked after the edit to show it updated this fence rather than adding a
        // new one.
        String id = server.addFence("W0001", "学校", "104.061,30.651", "某路1号", "300", "08:05-17:30", "一*三");
        ListView rows = openList(1);
        View row = rows.getChildAt(0);
        assertEquals("学校(08:05-17:30)", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // The row turns the stored "一*三" into "一、三".
        assertEquals("一、三", ((TextView) row.findViewById(R.id.text_time)).getText().toString());

        // A row's context is the list activity, which is needed for its shadow's started intents
        // and for receiveResult.
        EnclosureActivity list = (EnclosureActivity) rows.getContext();
        row.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        HandleEnclosureActivity editor = editor(edit);
        EditText name = (EditText) editor.findViewById(R.id.input_name);
        LinearLayout week = (LinearLayout) editor.findViewById(R.id.week_view);
        assertEquals("学校", name.getText().toString());
        // The editor is prefilled from the row's fence: radius 300, start hour 8 and the Wednesday
        // box from "一*三".
        assertEquals(300, ((SeekBar) editor.findViewById(R.id.radius_bar)).getProgress());
        assertEquals(Integer.valueOf(8), ((TimePicker) editor.findViewById(R.id.start_time_picker)).getCurrentHour());
        assertTrue(((CheckBox) week.getChildAt(2)).isChecked());

        // The editor geocodes the stored centre; that answer, not the stored "某路1号", becomes
        // PointCenter on submit.
        waitForAddress(editor, "四川省-成都市-浆洗街街道");
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        name.setText("家");
        ((CheckBox) week.getChildAt(2)).setChecked(false);
        ((CheckBox) week.getChildAt(4)).setChecked(true);
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        TestSupport.waitFor(editor::isFinishing);

        JsonObject fence = fences().get(0).getAsJsonObject();
        assertEquals(id, fence.get("FenId").getAsString());
        assertEquals("家", fence.get("FenceName").getAsString());
        // Unchecking index 2 and checking index 4 turns "一*三" into "一*五".
        assertEquals("一*五", fence.get("Week").getAsString());
        assertEquals("四川省成都市武侯区浆洗街街道实验小学", fence.get("PointCenter").getAsString());
        String[] centre = fence.get("GpsPoint").getAsString().split(",");
        assertEquals(104.061, Double.parseDouble(centre[0]), 1e-4);
        assertEquals(30.651, Double.parseDouble(centre[1]), 1e-4);
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        // After RESULT_OK the open list refreshes its first row in place.
        TestSupport.waitFor(() -> "家(08:05-17:30)".equals(((TextView) rows.getChildAt(0)
                .findViewById(R.id.text_name)).getText().toString()));
        // A newly built list shows the same name, so the edit was read back from the backend and
        // not only from the open screen.
        assertEquals("家(08:05-17:30)", ((TextView) openList(1).getChildAt(0).findViewById(R.id.text_name))
                .getText().toString());
    }

    @Test
    public void aSwipedRowRevealsDeleteWhichRemovesTheSafeArea() {
        // Two fences make it possible to check that deleting the first leaves the second
        // untouched, both stored and shown.
        server.addFence("W0001", "学校", "104.07,30.66", "某路1号", "300", "08:05-17:30", "一");
        server.addFence("W0001", "家", "104.08,30.67", "某路2号", "200", "18:00-22:00", "六*日");
        ListView rows = openList(2);
        SwipeLayout row = (SwipeLayout) rows.getChildAt(0);
        // A 40-pixel drag (300 to 260) is too short: the row springs back to 0.
        swipe(rows, row.getHeight() / 2, 300, 260);
        assertEquals(0, row.getSurfaceView().getLeft());
        // A 240-pixel drag opens the row fully: the surface's left edge ends at minus the width of
        // the delete view behind it.
        swipe(rows, row.getHeight() / 2, 300, 60);
        assertEquals(-row.getBottomView().getWidth(), row.getSurfaceView().getLeft());
        assertEquals(0, ((SwipeLayout) rows.getChildAt(1)).getSurfaceView().getLeft());

        row.findViewById(R.id.delete).performClick();
        // The adapter count drops only after the backend's delete answer.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals(1, fences().size());
        assertEquals("家", fences().get(0).getAsJsonObject().get("FenceName").getAsString());
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        SwipeLayout left = (SwipeLayout) rows.getChildAt(0);
        assertEquals("家(18:00-22:00)", ((TextView) left.findViewById(R.id.text_name)).getText().toString());
        // The reused row view is given time to settle, and it is drawn closed for the remaining
        // fence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, left.getSurfaceView().getLeft());
    }

    /** A finger drawn sideways across the list at height y, from x0 to x1, held still there, then lifted. */
    private static void swipe(View list, float y, float x0, float x1) {
        // All events share one down time t; moves come every 20 ms, the first ten step evenly to
        // x1 (i = 5 is halfway) and the last ten hold there, so the up event at t + 420 carries no
        // speed.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * Math.min(i, 10) / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x1, y, 0));
        // A full second of idling lets the row's settle animation finish before callers read its
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aSafeAreaNeedsANameAndAWeekday() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), HandleEnclosureActivity.class)
                .putExtra("enclosure", 0);
        HandleEnclosureActivity editor = editor(add);
        // The first tap opens the panel and the second submits with an empty name.
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        assertEquals("请输入围栏名称", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.input_name)).setText("学校");
        // The panel stays open after a refusal, so one tap is enough to submit again.
        editor.findViewById(R.id.bottomlinearLayout).performClick();
        assertEquals("您还没选择星期", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // lastCall returns null because AddFenceInfo was never called.
        assertNull(server.lastCall("AddFenceInfo"));
    }
}
