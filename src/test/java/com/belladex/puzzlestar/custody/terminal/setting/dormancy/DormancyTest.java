/*
 * Exercises the dormancy-period list and its editor for a watch of brand "12", checking the UI and
 * the backend's stored JSON after each step. openDormancy sets server, which periods() needs, so
 * it runs first. As with the other list screens, the editor is built from the intent the list
 * started, and the list reloads only after RESULT_OK is handed back through receiveResult. Add,
 * edit and delete run in order on the same stored period.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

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

/** Dormancy periods of a watch of another brand than KidoWatch: list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class DormancyTest {

    /**
     * Set only by openDormancy; periods() needs it.
     */
    private BackendServer server;

    private DormancyActivity openDormancy() {
        server = TestSupport.signedInWithWatch("12");
        return Robolectric.buildActivity(DormancyActivity.class).setup().get();
    }

    private JsonArray periods() {
        return server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("DormantDate");
    }

    /**
     * The start is set to startHour:00 and the end to endHour:30. A start later than the end, such
     * as 22 to 6, is an overnight span, and the editor stores it as given.
     */
    private void setSpan(Activity editor, int startHour, int endHour) {
        TimePicker start = (TimePicker) editor.findViewById(R.id.start);
        start.setCurrentHour(startHour);
        start.setCurrentMinute(0);
        TimePicker end = (TimePicker) editor.findViewById(R.id.end);
        end.setCurrentHour(endHour);
        end.setCurrentMinute(30);
    }

    private CheckBox day(Activity editor, String tag) {
        // Weekday checkboxes sit under R.id.day and are found by their tag; an unknown tag gives
        // null.
        return (CheckBox) ((LinearLayout) editor.findViewById(R.id.day)).findViewWithTag(tag);
    }

    /**
     * The wait checks both the count and the title, because after an edit the list still holds one
     * row with the old title until the reload lands. A check on the count alone would pass too
     * early.
     */
    private View firstRow(ListView list, String title) {
        TestSupport.waitFor(() -> {
            shadowOf(list).populateItems();
            return list.getCount() == 1
                    && title.equals(((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        });
        return list.getChildAt(0);
    }

    @Test
    public void periodsAreAddedEditedAndDeleted() {
        DormancyActivity screen = openDormancy();
        ListView list = (ListView) screen.findViewById(R.id.list);
        screen.findViewById(R.id.bottomlinearLayout).performClick();
        Intent addIntent = shadowOf(screen).getNextStartedActivity();
        HandleDormancyActivity add = Robolectric.buildActivity(HandleDormancyActivity.class, addIntent).setup().get();
        setSpan(add, 22, 6);
        // A save with a time span but no weekday is refused with the toast below.
        add.findViewById(R.id.bottomlinearLayout).performClick();
        assertEquals("您还没选择星期", ShadowToast.getTextOfLatestToast());
        day(add, "六").performClick();
        day(add, "日").performClick();
        add.findViewById(R.id.bottomlinearLayout).performClick();
        TestSupport.waitFor(add::isFinishing);
        // The span comes first, then "|" and the weekdays joined by "*". This is the reverse of
        // the alarm-clock order: 22:00 to 06:30 on Saturday and Sunday gives "22:00-06:30|六*日".
        assertEquals("22:00-06:30|六*日", periods().get(0).getAsJsonObject().get("ParamValue").getAsString());

        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        View row = firstRow(list, "22:00-06:30");
        // The row shows the days with the "星期：" prefix, joined by "、".
        assertEquals("星期：六、日", ((TextView) row.findViewById(R.id.days)).getText().toString());

        row.findViewById(R.id.editor).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        HandleDormancyActivity edit = Robolectric.buildActivity(HandleDormancyActivity.class, editIntent).setup().get();
        // The edit editor is prefilled from the stored period, with start hour 22 and both days
        // ticked.
        assertEquals(22, (int) ((TimePicker) edit.findViewById(R.id.start)).getCurrentHour());
        assertTrue(day(edit, "六").isChecked() && day(edit, "日").isChecked());
        setSpan(edit, 21, 7);
        // Unticks Saturday, leaving only Sunday, which is stored with no "*" separator.
        day(edit, "六").performClick();
        edit.findViewById(R.id.bottomlinearLayout).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // Editing keeps a single period instead of adding a second one.
        assertEquals(1, periods().size());
        assertEquals("21:00-07:30|日", periods().get(0).getAsJsonObject().get("ParamValue").getAsString());

        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, null);
        // Waiting on the new title ensures that the delete hits the reloaded row.
        firstRow(list, "21:00-07:30").findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0);
        assertEquals(0, periods().size());
    }
}
