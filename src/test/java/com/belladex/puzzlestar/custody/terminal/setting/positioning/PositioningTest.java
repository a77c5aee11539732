/*
 * Drives the position-interval screens of a watch end to end, checking both the list rows and the
 * intervals the backend stores for that watch. The list screen's bottom button starts the editor,
 * and the test rebuilds that editor from the started intent. Saving in the editor writes to the
 * backend straight away. The list reloads only once the test hands the editor's RESULT_OK back to
 * it. openIntervals sets the server field, so it must run before stored or intervals are used.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Position intervals of a watch: list, add, edit (period, weekdays, minutes), delete. */
@RunWith(RobolectricTestRunner.class)
public class PositioningTest {

    private BackendServer server;

    /**
     * Signs in with a watch before building the screen, so the screen's setup already finds that
     * watch.
     */
    private PositioningActivity openIntervals() {
        server = TestSupport.signedInWithWatch("13");
        return Robolectric.buildActivity(PositioningActivity.class).setup().get();
    }

    /**
     * Polls until the backend holds exactly count intervals, then returns the first one. With
     * count 0 it returns null, so stored(0) serves only as a wait for a deletion to reach the
     * backend.
     */
    private JsonObject stored(int count) {
        TestSupport.waitFor(() -> intervals().size() == count);
        return count == 0 ? null : intervals().get(0).getAsJsonObject();
    }

    /**
     * Walks from server.state() on every call to the Position list of the first terminal, which
     * assumes the account has exactly one watch.
     */
    private com.google.gson.JsonArray intervals() {
        return server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("Position");
    }

    /**
     * Start minutes are always 0. For example, (8, 17, 30) sets 8:00 to 17:30, which the backend
     * stores as "08:00-17:30".
     */
    private void setPeriod(Activity editor, int startHour, int endHour, int endMinute) {
        TimePicker start = (TimePicker) editor.findViewById(R.id.startPicker);
        start.setCurrentHour(startHour);
        start.setCurrentMinute(0);
        TimePicker end = (TimePicker) editor.findViewById(R.id.endPicker);
        end.setCurrentHour(endHour);
        end.setCurrentMinute(endMinute);
    }

    /**
     * Weekday boxes are found by their tag, a single weekday character such as "一", inside the
     * week row.
     */
    private CheckBox day(Activity editor, String tag) {
        return (CheckBox) ((LinearLayout) editor.findViewById(R.id.weekLayout)).findViewWithTag(tag);
    }

    /**
     * Repopulates the list on every poll, because rows only exist after the screen reloads.
     * Requiring exactly one row with this exact name also proves that an older row's text is gone.
     */
    private View firstRow(ListView list, String name) {
        TestSupport.waitFor(() -> {
            shadowOf(list).populateItems();
            return list.getCount() == 1
                    && name.equals(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        });
        return list.getChildAt(0);
    }

    @Test
    public void intervalsAreAddedEditedAndDeleted() {
        PositioningActivity screen = openIntervals();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        screen.findViewById(R.id.bottomlinearLayout).performClick();
        // The started intent is reused both to build the editor and later to deliver its result to
        // the list.
        Intent addIntent = shadowOf(screen).getNextStartedActivity();
        HandlePositioningActivity add = Robolectric.buildActivity(HandlePositioningActivity.class, addIntent).setup().get();
        setPeriod(add, 8, 17, 30);
        add.findViewById(R.id.bottomlinearLayout).performClick();
        // The period is already set and the interval is still empty, so the first refusal concerns
        // the interval; the weekday check is reached only after the interval is filled.
        assertEquals("请输入间隔时间", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.intervalInput)).setText("10");
        add.findViewById(R.id.bottomlinearLayout).performClick();
        assertEquals("您还没选择星期", ShadowToast.getTextOfLatestToast());
        day(add, "一").performClick();
        day(add, "二").performClick();
        add.findViewById(R.id.bottomlinearLayout).performClick();
        // Only after both checks pass does the save reach the backend, and it does so before the
        // list screen learns anything.
        JsonObject added = stored(1);
        assertEquals("08:00-17:30", added.get("PeriodTime").getAsString());
        // Stored weekdays are joined by "*", and the interval is kept as a string of minutes.
        assertEquals("一*二", added.get("Week").getAsString());
        assertEquals("10", added.get("TimeInterval").getAsString());
        TestSupport.waitFor(add::isFinishing);

        // Hands the editor's result back by hand; without this the list never reloads and firstRow
        // would time out.
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        View row = firstRow(list, "08:00-17:30(间隔时间：10分钟)");
        // The row shows the same days joined by "、" rather than the stored "*".
        assertEquals("一、二", ((TextView) row.findViewById(R.id.value)).getText().toString());

        row.findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        HandlePositioningActivity edit = Robolectric.buildActivity(HandlePositioningActivity.class, editIntent).setup().get();
        // An editor opened from a row's edit button starts filled with that row's stored values.
        assertEquals("10", ((EditText) edit.findViewById(R.id.intervalInput)).getText().toString());
        assertTrue(day(edit, "二").isChecked());
        setPeriod(edit, 9, 18, 0);
        ((EditText) edit.findViewById(R.id.intervalInput)).setText("20");
        // Tapping the checked "二" unchecks it and tapping "日" checks it, leaving "一" and "日",
        // which are stored as "一*日".
        day(edit, "二").performClick();
        day(edit, "日").performClick();
        edit.findViewById(R.id.bottomlinearLayout).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // Still one stored interval: editing replaces the entry instead of adding another.
        JsonObject edited = stored(1);
        assertEquals("09:00-18:00", edited.get("PeriodTime").getAsString());
        assertEquals("一*日", edited.get("Week").getAsString());
        assertEquals("20", edited.get("TimeInterval").getAsString());

        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, null);
        // Deleting from the row must empty both the list and the backend's Position array.
        firstRow(list, "09:00-18:00(间隔时间：20分钟)").findViewById(R.id.btnDelete).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0);
        stored(0);
    }
}
