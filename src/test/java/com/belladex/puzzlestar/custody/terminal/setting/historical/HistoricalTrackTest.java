/*
 * Checks the historical-track screen: picking a start and an end time, the query with its
 * validation, the drawn line and the playback of the car marker along it. openTrack signs in and
 * builds the screen through a controller, which the tests keep so they can tear the activity down
 * and end playback. pick drives the date-time dialog and idles the main looper so that the field
 * text updates before assertions. Brand "12" accepts multi-day ranges, while brand "11" allows
 * only one day and has its points converted with CoordinateConverter.wgs84ToGcj02 before drawing.
 */
package com.belladex.puzzlestar.custody.terminal.setting.historical;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amap.api.maps2d.model.LatLng;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.view.DateTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Historical track: pick start and end, query, the line and markers, play and stop the car. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalTrackTest {

    /**
     * Kept so that a test can pause, stop and destroy the activity after playback.
     */
    private ActivityController<HistoricalTrackActivity> controller;
    private HistoricalTrackActivity screen;

    /** The track screen of a signed-in parent's watch W100 of this brand (the data file's track repeats daily). */
    private void openTrack(String brandRId) {
        BackendServer server = TestSupport.signedInWithWatch(brandRId);
        controller = Robolectric.buildActivity(HistoricalTrackActivity.class).setup();
        screen = controller.get();
    }

    /** Taps a time field and picks today (plus days) at hour:00 in the dialog. */
    private void pick(int field, int days, int hour) {
        screen.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Calendar day = Calendar.getInstance();
        // days may be negative: -1 picks yesterday, and Calendar rolls back across month and year
        // boundaries.
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) dialog.findViewById(R.id.datePicker))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
        time.setCurrentHour(hour);
        time.setCurrentMinute(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted to the main looper, so the field shows the picked
        // time before the test reads it.
        shadowOf(getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            // Real wall-clock time passes on the test thread; an interrupt fails the test through
            // AssertionError.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void trackIsQueriedDrawnPlayedAndStopped() {
        openTrack("12");
        // The fields start as today from 00:00 to 23:59.
        assertTrue(text(R.id.startTime).endsWith(" 00:00"));
        assertTrue(text(R.id.endTime).endsWith(" 23:59"));
        pick(R.id.startTime, 0, 7);
        pick(R.id.endTime, 0, 6);
        screen.findViewById(R.id.query).performClick();
        // An end time of 06:00 before a start of 07:00 is refused on query with this toast.
        assertEquals("开始时间不能小于结束时间", ShadowToast.getTextOfLatestToast());
        pick(R.id.endTime, 0, 9);
        assertTrue(text(R.id.endTime).endsWith(" 09:00"));
        screen.findViewById(R.id.query).performClick();
        // The query is asynchronous, and trackLine is set only once the result is drawn.
        TestSupport.waitFor(() -> screen.trackLine != null);
        // the data file's points from 07:30 to 08:00, as received
        assertEquals(4, screen.trackLine.getPoints().size());
        assertEquals(30.65, screen.trackLine.getPoints().get(0).latitude, 1e-5);
        assertEquals(104.066, screen.trackLine.getPoints().get(3).longitude, 1e-5);

        Button play = (Button) screen.findViewById(R.id.play);
        play.performClick();
        assertEquals("停止播放", play.getText().toString());
        // Playing creates the car marker at once, before the car has moved.
        assertNotNull(screen.carMarker);
        LatLng first = screen.trackLine.getPoints().get(0);
        // The car has moved once it lies north of the first point.
        TestSupport.waitFor(() -> screen.carMarker.getPosition().latitude > first.latitude);
        play.performClick();
        assertEquals("播放轨迹", play.getText().toString());
        // The second click stops playback, and the button text and playIdle both revert.
        assertTrue(screen.playIdle);
        sleep(100);
        // The position is sampled after 100 ms and compared exactly 300 ms later.
        LatLng stopped = screen.carMarker.getPosition();
        sleep(300); // the car no longer moves
        assertEquals(stopped.latitude, screen.carMarker.getPosition().latitude, 0);
        // a one-point result (17:00 alone) can't be played: the button stays as it is
        pick(R.id.startTime, 0, 17);
        pick(R.id.endTime, 0, 18);
        screen.findViewById(R.id.query).performClick();
        TestSupport.waitFor(() -> screen.trackLine.getPoints().size() == 1);
        play.performClick();
        assertEquals("播放轨迹", play.getText().toString());
        assertTrue(screen.playIdle);
        // Tearing the activity down ends any playback left over from this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void pickerGivenNoTimeOpensAgainOnThisMonth() {
        openTrack("12");
        // A picker built with no time (null).
        DateTimePicker picker = new DateTimePicker(screen, null);
        TextView target = new TextView(screen);
        // The dialog is opened and dismissed once; the second opening must still land on the
        // current year and month.
        picker.showPicker(target).dismiss();
        DatePicker date = (DatePicker) picker.showPicker(target).findViewById(R.id.datePicker);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), date.getYear());
        assertEquals(now.get(Calendar.MONTH), date.getMonth());
    }

    @Test
    public void aStretchAlongOneLatitudeIsPlayedThrough() {
        openTrack("12");
        pick(R.id.endTime, 0, 9);
        screen.findViewById(R.id.query).performClick();
        TestSupport.waitFor(() -> screen.trackLine != null);
        // east along one latitude, then north
        screen.trackLine.setPoints(Arrays.asList(new LatLng(30.65, 104.06), new LatLng(30.65, 104.0625),
                new LatLng(30.652, 104.0625)));
        screen.findViewById(R.id.play).performClick();
        // A latitude above 30.6505 means the car has turned onto the northward leg. The longitude
        // must then be exactly 104.0625, so the eastward leg along one latitude was played through
        // to its end.
        TestSupport.waitFor(() -> screen.carMarker.getPosition().latitude > 30.6505);
        assertEquals(104.0625, screen.carMarker.getPosition().longitude, 1e-9);
        screen.findViewById(R.id.play).performClick();
        controller.pause().stop().destroy();
    }

    @Test
    public void kidoWatchTrackIsOneDayAndConvertedToTheMapsCoordinates() {
        openTrack("11");
        // A start of yesterday 07:00 with the default end of today 23:59 spans two days, which
        // this brand refuses.
        pick(R.id.startTime, -1, 7);
        screen.findViewById(R.id.query).performClick();
        assertEquals("查询日期只能为同一天", ShadowToast.getTextOfLatestToast());
        // No query runs, so trackLine stays null.
        assertFalse(screen.trackLine != null);
        pick(R.id.startTime, 0, 7);
        screen.findViewById(R.id.query).performClick();
        TestSupport.waitFor(() -> screen.trackLine != null);
        // The expected point comes from the same converter; note that it takes longitude first
        // (104.06), then latitude (30.65).
        Map<String, Double> converted = CoordinateConverter.wgs84ToGcj02(104.06, 30.65);
        assertEquals(converted.get("lat"), screen.trackLine.getPoints().get(0).latitude, 1e-5);
        assertEquals(converted.get("lon"), screen.trackLine.getPoints().get(0).longitude, 1e-5);
        // The converted latitude must differ from the raw 30.65 by more than 1e-4, so drawing
        // unconverted points would fail the test.
        assertTrue(Math.abs(converted.get("lat") - 30.65) > 1e-4);
    }
}
