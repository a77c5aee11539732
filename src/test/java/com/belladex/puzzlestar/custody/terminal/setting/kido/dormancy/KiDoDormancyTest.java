/*
 * Covers KidoWatch dormancy groups: the list with a per-group on/off switch, and the editor with
 * up to three time spans and a weekday dialog. openGroups sets server, which groups() reads. The
 * editor is built from the intent the list started, and the list reloads only after RESULT_OK is
 * handed back through receiveResult. The first test goes through the editor's validation messages
 * in order, then add, switching, edit and delete. The other tests check that the pickers keep
 * their state, and the static conversion between weekday tokens, digits and labels.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.view.TimePickerHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** KidoWatch dormancy groups: list with an on/off switch, add, edit (up to three spans, weekdays), delete. */
@RunWith(RobolectricTestRunner.class)
public class KiDoDormancyTest {

    /**
     * Set only by openGroups.
     */
    private BackendServer server;

    private KiDoDormancyActivity openGroups() {
        server = TestSupport.signedInWithWatch("11");
        return Robolectric.buildActivity(KiDoDormancyActivity.class).setup().get();
    }

    /**
     * Groups are stored in the terminal's "Kido" list, each with Weeks, DormancyTimes and Statu.
     */
    private JsonArray groups() {
        return server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("Kido");
    }

    /** Taps a time field, turns the picker of the dialog it opens and confirms. */
    private void pickTime(Activity editor, int field, int hour, int minute) {
        editor.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's picker has the id R.id.time_picker, not R.id.timePicker.
        TimePicker picker = (TimePicker) dialog.findViewById(R.id.time_picker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm handler's posted work write the picked time into the form before the
        // next step.
        shadowOf(getMainLooper()).idle();
    }

    private void submit(Activity editor) {
        editor.findViewById(R.id.bottomlinearLayout).performClick();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View firstRow(ListView list) {
        // The wait checks only the count, so a caller that needs new contents after an edit must
        // wait on the contents itself.
        TestSupport.waitFor(() -> list.getCount() == 1);
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    @Test
    public void groupsAreAddedSwitchedEditedAndDeleted() {
        KiDoDormancyActivity screen = openGroups();
        ListView list = (ListView) screen.findViewById(R.id.kido_dormancy_list_view);
        screen.findViewById(R.id.bottomlinearLayout).performClick();
        Intent addIntent = shadowOf(screen).getNextStartedActivity();
        HandleKiDoDormancyActivity add = Robolectric.buildActivity(HandleKiDoDormancyActivity.class, addIntent).setup().get();
        submit(add);
        // An empty form fails on the first check, the missing morning start time.
        assertEquals("请选择上午的开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(add, R.id.kido_dormancy_start_layout_one, 11, 30);
        pickTime(add, R.id.kido_dormancy_end_layout_one, 8, 0);
        submit(add);
        // An end of 08:00 before a start of 11:30 is refused.
        assertEquals("上午的结束时间不能大于开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(add, R.id.kido_dormancy_start_layout_one, 8, 0);
        pickTime(add, R.id.kido_dormancy_end_layout_one, 11, 30);
        submit(add);
        // A valid first span alone is refused, because an afternoon or evening span is also
        // required.
        assertEquals("下午和晚上必须选择其中一项", ShadowToast.getTextOfLatestToast());
        // After this click, the second span picked below satisfies that rule and is stored with
        // TimeType 2.
        add.findViewById(R.id.kido_dormancy_morning_check).performClick();
        pickTime(add, R.id.kido_dormancy_start_layout_two, 13, 0);
        pickTime(add, R.id.kido_dormancy_end_layout_two, 14, 0);
        submit(add);
        // With valid spans, the remaining gap is the weekday.
        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.layout_kido_select_week).performClick();
        Dialog weekdays = ShadowDialog.getLatestDialog();
        ListView days = (ListView) weekdays.findViewById(R.id.listView1);
        shadowOf(days).populateItems();
        for (int i = 1; i <= 5; i++) { // 星期一 .. 星期五
            days.getChildAt(i).findViewById(R.id.name).performClick();
        }
        // Confirming the dialog writes the label, and five consecutive weekdays collapse into
        // "周一至周五".
        weekdays.findViewById(R.id.title_right).performClick();
        assertEquals("周一至周五", text(add.getWindow().getDecorView(), R.id.tv_kido_week));
        submit(add);
        TestSupport.waitFor(add::isFinishing);
        JsonObject group = groups().get(0).getAsJsonObject();
        // Weeks are stored as the digits 1 to 7 joined by commas. Each span carries its TimeType
        // (1 for the first slot, 2 for the second) and Enable 1.
        assertEquals("1,2,3,4,5", group.get("Weeks").getAsString());
        assertEquals("[{\"TimeSpan\":\"08:00-11:30\",\"TimeType\":1,\"Enable\":1},"
                + "{\"TimeSpan\":\"13:00-14:00\",\"TimeType\":2,\"Enable\":1}]", group.get("DormancyTimes").toString());

        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        View row = firstRow(list);
        assertNotEquals("secret1", server.lastCall("GetDormancyTimeInfo").get("pwd")); // RSA-encrypted
        assertEquals("08:00-11:30", text(row, R.id.value1));
        assertEquals("13:00-14:00", text(row, R.id.label2));
        assertEquals("周一至周五", text(row, R.id.value));
        CheckBox onOff = (CheckBox) row.findViewById(R.id.checkbox);
        // A newly added group starts switched on.
        assertTrue(onOff.isChecked());
        // a refused switch (the stored password is wrong) shows the state the watch kept
        SignInResp.UserData user = SessionManager.getUserInfo(screen);
        String password = user.getPassword();
        // Saves a wrong password in the session, so the backend refuses the next toggle with
        // "密码错误".
        user.setPassword("wrong1");
        SessionManager.saveUserInfo(screen, user);
        onOff.performClick();
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the checkbox is set back to the state the watch kept, which is on.
        assertTrue(onOff.isChecked());
        // The real password is restored before the next toggle, because the switch call uses the
        // session password.
        user.setPassword(password);
        SessionManager.saveUserInfo(screen, user);
        onOff.performClick();
        // The wait is on the backend's Statu reaching 0 and not on the UI, so the assert that
        // follows checks a settled checkbox.
        TestSupport.waitFor(() -> groups().get(0).getAsJsonObject().get("Statu").getAsInt() == 0);
        assertFalse(onOff.isChecked());

        row.findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        HandleKiDoDormancyActivity edit = Robolectric.buildActivity(HandleKiDoDormancyActivity.class, editIntent).setup().get();
        View form = edit.getWindow().getDecorView();
        // The editor is prefilled with both spans and the weekday label of the stored group.
        assertEquals("08:00", text(form, R.id.kido_dormancy_start_time_one));
        assertEquals("14:00", text(form, R.id.kido_dormancy_end_time_two));
        assertEquals("周一至周五", text(form, R.id.tv_kido_week));
        // Enables the third span, which is picked next as 20:00 to 22:00.
        edit.findViewById(R.id.kido_dormancy_evening_check).performClick();
        pickTime(edit, R.id.kido_dormancy_start_layout_three, 20, 0);
        pickTime(edit, R.id.kido_dormancy_end_layout_three, 22, 0);
        submit(edit);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals(1, groups().size());
        // Editing keeps one group, which now has three spans, and the third one is the evening
        // span.
        assertEquals(3, groups().get(0).getAsJsonObject().getAsJsonArray("DormancyTimes").size());
        assertEquals("20:00-22:00", groups().get(0).getAsJsonObject().getAsJsonArray("DormancyTimes").get(2)
                .getAsJsonObject().get("TimeSpan").getAsString());

        shadowOf(screen).receiveResult(editIntent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> {
            shadowOf(list).populateItems();
            // value2 holds the third span, so its text shows that the reload has landed.
            return "20:00-22:00".equals(text(list.getChildAt(0), R.id.value2));
        });
        // the row that showed two spans now shows all three
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.group1).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.group2).getVisibility());
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0);
        assertEquals(0, groups().size());
    }

    @Test
    public void pickersShowTheirStateWhenOpenedAgainOrScrolled() {
        KiDoDormancyActivity screen = openGroups();
        screen.findViewById(R.id.bottomlinearLayout).performClick();
        HandleKiDoDormancyActivity add = Robolectric.buildActivity(HandleKiDoDormancyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();

        // a time picker given no time opens again on the hour it first showed
        TimePickerHelper helper = new TimePickerHelper(add, "");
        TextView target = new TextView(add);
        // A helper given an empty initial time shows a picker over hours 0 to 23, and the hour it
        // first shows becomes the reference.
        int hour = ((TimePicker) helper.showPicker(target, 0, 23).findViewById(R.id.time_picker)).getCurrentHour();
        assertEquals(hour, (int) ((TimePicker) helper.showPicker(target, 0, 23).findViewById(R.id.time_picker)).getCurrentHour());

        // the row of a picked day, reused for a day not picked, shows it unchecked
        add.findViewById(R.id.layout_kido_select_week).performClick();
        ListView days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        shadowOf(days).populateItems();
        View monday = days.getChildAt(1);
        monday.findViewById(R.id.name).performClick();
        // Passing Monday's row as convertView for position 2 makes the adapter reuse it for
        // Tuesday, which was not picked. The checkbox must be reset instead of staying ticked.
        View reused = days.getAdapter().getView(2, monday, days);
        assertFalse(((CheckBox) reused.findViewById(R.id.name)).isChecked());
    }

    @Test
    public void weekdayTokensBecomeDigitsAndLabels() {
        // Each token maps to its weekday digit, with 星期一 as 1 and 星期日 as 7, kept in input order.
        assertEquals("1,3,7", HandleKiDoDormancyActivity.toNumericWeeks("星期一,星期三,星期日"));
        // Order does not matter: "5,4,3,2,1" still gives the Monday-to-Friday label.
        assertEquals("周一至周五", HandleKiDoDormancyActivity.formatWeeks("5,4,3,2,1"));
        assertEquals("周一至周日", HandleKiDoDormancyActivity.formatWeeks("1,2,3,4,5,6,7"));
        // A set that forms no named range becomes sorted tokens joined by commas, so "7,3,1"
        // starts at 星期一.
        assertEquals("星期一,星期三,星期日", HandleKiDoDormancyActivity.formatWeeks("7,3,1"));
    }
}
