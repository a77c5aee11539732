/*
 * Drives the alarm-clock list screen and its editor under Robolectric against an in-process
 * backend, then checks both the screens and the backend's stored JSON. openAlarms must run first,
 * because it sets server, which alarms() reads. The list screen starts the editor by intent, but
 * Robolectric does not launch it, so the test builds the editor from the captured intent and then
 * hands RESULT_OK back to the list with receiveResult to make it reload. The single test walks
 * add, edit and delete in that order, and each step relies on the alarm the previous step stored.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm clocks of a watch: list, add, edit (time, weekdays), delete. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {

    /**
     * Set only by openAlarms; alarms() throws NullPointerException if it runs before that.
     */
    private BackendServer server;

    private AlarmClockActivity openAlarms() {
        // Signs in with a watch of brand "11" and keeps the backend so that its state can be read
        // back after each save.
        server = TestSupport.signedInWithWatch("11");
        return Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
    }

    private JsonArray alarms() {
        // Takes the first terminal in the backend state, which is the one signed-in watch. Each
        // call reads the state again, so it reflects writes made since the last call.
        return server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("AlarmClock");
    }

    /** Opens the editor the list screen just started, as the system would. */
    private HandleAlarmClockActivity editor(Intent intent) {
        // setup() runs create, start and resume, so the editor's views are ready to be found and
        // clicked.
        return Robolectric.buildActivity(HandleAlarmClockActivity.class, intent).setup().get();
    }

    private CheckBox day(Activity editor, String tag) {
        // A weekday checkbox is found by its tag string, for example "一". An unknown tag gives
        // null, and the caller's performClick then throws.
        return (CheckBox) ((LinearLayout) editor.findViewById(R.id.checkboxLayout)).findViewWithTag(tag);
    }

    private void setTime(Activity editor, int hour, int minute) {
        TimePicker picker = (TimePicker) editor.findViewById(R.id.timePicker);
        // Both fields are set because the stored value combines hour and minute; 7 and 5 are
        // stored as "07:05".
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    private View row(ListView list, int count) {
        // The adapter fills asynchronously, so the helper first waits for the expected count.
        // populateItems then lays out the rows, so that getChildAt(0) returns a view rather than
        // null.
        TestSupport.waitFor(() -> list.getCount() == count);
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    @Test
    public void alarmClocksAreAddedEditedAndDeleted() {
        AlarmClockActivity screen = openAlarms();
        ListView list = (ListView) screen.findViewById(R.id.alarmList);
        // The bottom bar opens the editor, and the intent it started is taken from the shadow
        // because it is not launched by itself.
        screen.findViewById(R.id.bottomlinearLayout).performClick();
        Intent addIntent = shadowOf(screen).getNextStartedActivity();
        HandleAlarmClockActivity add = editor(addIntent);
        setTime(add, 7, 5);
        add.findViewById(R.id.bottomlinearLayout).performClick();
        // Saving with no weekday is refused with a toast, and the editor stays open.
        assertEquals("您还没选择星期", ShadowToast.getTextOfLatestToast());
        day(add, "一").performClick();
        day(add, "三").performClick();
        add.findViewById(R.id.bottomlinearLayout).performClick();
        // Saving is asynchronous; the editor finishing marks the backend write as done, so the
        // stored value can be read only after this.
        TestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Weekdays are joined by "*", followed by "|" and the zero-padded time: Monday and
        // Wednesday at 7:05 give "一*三|07:05".
        assertEquals("一*三|07:05", alarms().get(0).getAsJsonObject().get("ParamValue").getAsString());

        // Without this result the list screen keeps its old, empty contents.
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        View row = row(list, 1);
        assertEquals("07:05", ((TextView) row.findViewById(R.id.alar_time)).getText().toString());
        // The row joins the same weekdays with "、" instead of "*".
        assertEquals("一、三", ((TextView) row.findViewById(R.id.alar_days)).getText().toString());

        row.findViewById(R.id.button_edit).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        HandleAlarmClockActivity edit = editor(editIntent);
        // The edit editor is prefilled from the stored alarm: the hour is 7 and both weekdays are
        // ticked.
        assertEquals(7, (int) ((TimePicker) edit.findViewById(R.id.timePicker)).getCurrentHour());
        assertTrue(day(edit, "一").isChecked() && day(edit, "三").isChecked());
        setTime(edit, 8, 30);
        // Each click toggles a box: Wednesday goes off and Friday goes on, leaving Monday and
        // Friday.
        day(edit, "三").performClick();
        day(edit, "五").performClick();
        edit.findViewById(R.id.bottomlinearLayout).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // Editing replaces the alarm instead of adding one, so the count stays at 1.
        assertEquals(1, alarms().size());
        assertEquals("一*五|08:30", alarms().get(0).getAsJsonObject().get("ParamValue").getAsString());

        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, null);
        // Rows are populated again inside the wait, since the list may show 07:05 until the reload
        // finishes.
        TestSupport.waitFor(() -> {
            shadowOf(list).populateItems();
            return "08:30".equals(((TextView) list.getChildAt(0).findViewById(R.id.alar_time)).getText().toString());
        });
        // Delete works straight from the row with no editor round trip, and the wait then confirms
        // the list and the backend are both empty.
        list.getChildAt(0).findViewById(R.id.button_delete).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0);
        assertEquals(0, alarms().size());
    }
}
