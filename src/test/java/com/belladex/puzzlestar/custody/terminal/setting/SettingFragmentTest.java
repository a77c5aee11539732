/*
 * Tests the settings tab of TerminalActivity for a signed-in parent whose single watch W100 has a
 * given brand id. openSettings creates the backend and calls showSettingsTab, which opens the tab
 * and waits until the asynchronous refreshes that lay the list out again have happened, so that
 * later taps hit rows that will not be rebound under them. Helpers read the adapter's items by
 * their "name" key, click rows, find dialog fragments by tag and read both the backend's stored
 * values and the session's watch. Each test therefore checks what the screen shows, what the
 * backend stored and which commands reached the watch.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.custody.terminal.setting.dormancy.DormancyActivity;
import com.belladex.puzzlestar.custody.terminal.setting.familynumber.FamilyNumberActivity;
import com.belladex.puzzlestar.custody.terminal.setting.historical.HistoricalTrackActivity;
import com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy.KiDoDormancyActivity;
import com.belladex.puzzlestar.custody.terminal.setting.quasi.QuasiActivity;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.image.ImageListActivity;
import com.belladex.puzzlestar.util.SessionManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab of a watch (TerminalActivity tab 2): header, menu items, dialogs and commands. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Brand ids passed to TestSupport.signedInWithWatch; the menu, the dormancy page and the alarm
     * dialog all differ by brand.
     */
    private static final String KIDO = "11";
    private static final String BANGBANGXIONG = "12";

    /**
     * These three fields are replaced on every openSettings or showSettingsTab, so a test that
     * switches brands afterwards works only with the newest screen and backend.
     */
    private BackendServer server;
    private TerminalActivity activity;
    private SettingFragment fragment;

    /** A signed-in parent whose one watch W100 is of this brand, on the settings tab. */
    private void openSettings(String brandRId) {
        // A new backend each time, so the command list starts empty for the new brand.
        server = TestSupport.signedInWithWatch(brandRId);
        showSettingsTab();
    }

    private void showSettingsTab() {
        activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        // A one-element array lets the anonymous observer below change the count, since captured
        // locals must be effectively final.
        int[] mosquitoAnswers = {0};
        // counts the list's refreshes from its first view on: only the mosquito status answer refreshes it
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof SettingFragment) {
                    ((SettingFragment) f).adapter.registerDataSetObserver(new DataSetObserver() {
                        @Override
                        public void onChanged() {
                            mosquitoAnswers[0]++;
                        }
                    });
                }
            }
        }, false);
        activity.findViewById(R.id.btnSetting).performClick();
        // Idling runs the pending fragment transaction, so the tab can be found by its tag.
        shadowOf(getMainLooper()).idle();
        fragment = (SettingFragment) activity.getSupportFragmentManager().findFragmentByTag("SettingFragment");
        // the watch's own picture and the mosquito status answer (which refreshes the list only when the watch
        // holds a value) each lay the list out again, rebinding the switches: both come before a tap
        boolean answerRefreshes = value("Mosquito") != null;
        // Also waits for no pending layout, so the rows are bound before any test reads or taps
        // them.
        TestSupport.waitFor(() -> watchPictureShown() && (mosquitoAnswers[0] > 0 || !answerRefreshes)
                && !fragment.getView().getRootView().isLayoutRequested());
    }

    /** The avatar shows the picture loaded from the watch's pUrl, no longer the layout's placeholder. */
    private boolean watchPictureShown() {
        // getCreatedFromResId names the resource a drawable was made from; a picture loaded from
        // pUrl has a different id from portrait_default.
        return shadowOf(fragment.avatarView.getDrawable()).getCreatedFromResId() != R.drawable.portrait_default;
    }

    private ListView list() {
        ListView list = (ListView) fragment.getView().findViewById(R.id.setting_list);
        // populateItems makes the ListView build a child view for each item, so getChildAt returns
        // rows in tests.
        shadowOf(list).populateItems();
        return list;
    }

    private List<String> items() {
        List<String> names = new ArrayList<>();
        // Each item is a HashMap whose "name" entry is the label the tests match on.
        for (int i = 0; i < list().getCount(); i++) {
            names.add((String) ((HashMap<?, ?>) list().getItemAtPosition(i)).get("name"));
        }
        return names;
    }

    private void clickItem(String name) {
        // The child index equals the adapter position because populateItems lays out every row.
        int position = items().indexOf(name);
        ListView list = list();
        list.performItemClick(list.getChildAt(position), position, 0);
        shadowOf(getMainLooper()).idle();
    }

    private CheckBox checkBoxOf(String name) {
        ListView list = list();
        // the screen's next layout pass rebinds the rows the test laid out: let it run first
        list.getRootView().requestLayout();
        TestSupport.waitFor(() -> !list.getRootView().isLayoutRequested());
        return (CheckBox) list.getChildAt(items().indexOf(name)).findViewById(R.id.setting_checkbox);
    }

    private JsonObject watch() {
        // Only one watch is bound, so the first terminal entry is W100.
        return server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue().getAsJsonObject();
    }

    private String value(String key) {
        JsonObject values = watch().getAsJsonObject("values");
        // Returns null when the key was never stored, which showSettingsTab and several waits rely
        // on.
        return values.has(key) ? values.get(key).getAsString() : null;
    }

    private SignInResp.terminalInfo sessionWatch() {
        // The session is what the app updates after a successful save, so it shows whether the
        // screen took in the backend's answer.
        return SessionManager.getUserInfo(activity).getTerminalInfo().get(0);
    }

    private View dialogView(String tag) {
        // Both conditions are needed because show commits asynchronously: the fragment can be
        // findable before its view exists.
        TestSupport.waitFor(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuAndDormancyPageFollowTheBrand() {
        openSettings(KIDO);
        // The KIDO menu, in display order.
        assertEquals(Arrays.asList("闹钟设置", "SOS设置", "定位间隔", "告警设置", "查找手表", "休眠设置", "立即关机"), items());
        clickItem("休眠设置");
        assertEquals(KiDoDormancyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The header buttons each start their own page; they are checked only for this brand.
        fragment.getView().findViewById(R.id.setting_family).performClick();
        assertEquals(FamilyNumberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.setting_quasi).performClick();
        assertEquals(QuasiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.setting_historical).performClick();
        assertEquals(HistoricalTrackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Replaces the backend and the screen; the checks below are for the second brand only.
        openSettings(BANGBANGXIONG);
        assertEquals(Arrays.asList("SOS设置", "告警设置", "查找手表", "驱蚊设置", "休眠设置", "休眠唤醒", "按键声音开关"), items());
        clickItem("休眠设置");
        assertEquals(DormancyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // this brand's alarm dialog keeps the fence switch only
        clickItem("告警设置");
        ListView rows = (ListView) dialogView("WarningDialogFragment").findViewById(R.id.listview);
        shadowOf(rows).populateItems();
        // This brand's alarm dialog has a single row.
        assertEquals(1, rows.getCount());
        assertEquals("围栏告警", ((TextView) rows.getChildAt(0).findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void childNameAndAvatarAreSavedAndTheSessionWatchRefreshed() throws Exception {
        openSettings(KIDO);
        assertEquals("宝贝", fragment.nameText.getText().toString());
        fragment.getView().findViewById(R.id.setting_name_layout).performClick();
        // Cancel dismisses the dialog without saving, so the name stays unchanged.
        dialogView("NameDialogFragment").findViewById(R.id.name_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(fragment.nameDialog.isAdded());
        fragment.getView().findViewById(R.id.setting_name_layout).performClick();
        View dialog = dialogView("NameDialogFragment");
        EditText input = (EditText) dialog.findViewById(R.id.name_input);
        assertEquals("宝贝", input.getText().toString());
        input.setText("");
        // An empty name is refused on the field itself and the dialog stays open.
        dialog.findViewById(R.id.name_confirm).performClick();
        assertEquals("不能为空", String.valueOf(input.getError()));
        input.setText("小明");
        dialog.findViewById(R.id.name_confirm).performClick();
        // The session changes only after the backend answers, so the test polls it before reading
        // the header.
        TestSupport.waitFor(() -> "小明".equals(sessionWatch().getbName()));
        assertEquals("小明", fragment.nameText.getText().toString());
        assertEquals("小明", watch().getAsJsonObject("info").get("bName").getAsString());
        assertFalse(fragment.nameDialog.isAdded());

        fragment.getView().findViewById(R.id.setting_avatar_layout).performClick();
        // The popup's item id comes from a library's resources; choosing it starts
        // ImageListActivity to pick a photo.
        ShadowDialog.getLatestDialog().findViewById(cn.elviren.lib.app.R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), pick.getComponent().getClassName());
        // A real 40x40 JPEG is written so the upload has a file that can be decoded.
        File photo = new File(activity.getCacheDir(), "child.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked file comes back as the "path" extra of an OK result for the pick intent.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        // The session's pUrl contains "/photo/" once the backend has stored the uploaded picture.
        TestSupport.waitFor(() -> sessionWatch().getpUrl().contains("/photo/"));
        assertEquals(watch().getAsJsonObject("info").get("pUrl").getAsString(), sessionWatch().getpUrl());
        // Saving the avatar must leave the name saved earlier in place.
        assertEquals("小明", watch().getAsJsonObject("info").get("bName").getAsString());
    }

    @Test
    public void sosNumberIsOneOfTheFamilyNumbers() {
        openSettings(KIDO);
        // Each entry is "name*number".
        server.setFamilyNumbers("W100", "爸爸*13500000001", "妈妈*13500000002", "奶奶*13500000003");
        clickItem("SOS设置");
        ListView numbers = (ListView) dialogView("SosDialogFragment").findViewById(R.id.listview);
        shadowOf(numbers).populateItems();
        assertEquals(3, numbers.getCount());
        assertEquals("13500000002", ((TextView) numbers.getChildAt(1).findViewById(R.id.phone_view)).getText().toString());
        // Choosing row 1 stores its number as the watch's Sos value.
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        TestSupport.waitFor(() -> "13500000002".equals(value("Sos")));
        // the dialog reloads: the SOS number first, then the others in their order
        TestSupport.waitFor(() -> "妈妈".equals(((FamilyNumberResp.FamilyNumberData) numbers.getItemAtPosition(0)).getPhoneName()));
        assertEquals("爸爸", ((FamilyNumberResp.FamilyNumberData) numbers.getItemAtPosition(1)).getPhoneName());
        assertEquals("奶奶", ((FamilyNumberResp.FamilyNumberData) numbers.getItemAtPosition(2)).getPhoneName());

        dialogView("SosDialogFragment").findViewById(R.id.close_button).performClick();
        shadowOf(getMainLooper()).idle();
        server.setFamilyNumbers("W100", "爸爸*13500000001"); // a single number is sent alone
        clickItem("SOS设置");
        ListView single = (ListView) dialogView("SosDialogFragment").findViewById(R.id.listview);
        shadowOf(single).populateItems();
        assertEquals(1, single.getCount());
        single.performItemClick(single.getChildAt(0), 0, 0);
        TestSupport.waitFor(() -> "13500000001".equals(value("Sos")));
        // Choosing the only number leaves the family list at one entry.
        assertEquals(1, watch().getAsJsonObject("lists").getAsJsonArray("Family").size());
    }

    @Test
    public void alarmSwitchesAreStoredAndAnErrorRevertsTheSwitch() {
        openSettings(KIDO);
        clickItem("告警设置");
        ListView rows = (ListView) dialogView("WarningDialogFragment").findViewById(R.id.listview);
        shadowOf(rows).populateItems();
        // The KIDO alarm dialog has five rows; row 1 is SOS, checked by default, and row 2 is the
        // fence switch.
        assertEquals(5, rows.getCount());
        CheckBox sos = (CheckBox) rows.getChildAt(1).findViewById(R.id.checkbox);
        assertTrue(sos.isChecked());
        sos.performClick();
        // Unchecking stores "0" under Enum.SOS, and the box stays unchecked once the save
        // succeeds.
        TestSupport.waitFor(() -> "0".equals(value("Enum.SOS")));
        assertFalse(sos.isChecked());

        server.reset(); // the session is gone on the server: the next change fails
        CheckBox fence = (CheckBox) rows.getChildAt(2).findViewById(R.id.checkbox);
        fence.performClick();
        TestSupport.waitFor(() -> toastIs("登录已失效，请重新登录"));
        // After the failure toast the fence box reads checked again, so the click's change was
        // undone.
        assertTrue(fence.isChecked());
    }

    @Test
    public void watchCommandsReachTheWatch() {
        openSettings(KIDO);
        clickItem("查找手表");
        TestSupport.waitFor(() -> toastIs("查找手表成功"));
        clickItem("立即关机");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Shutdown is sent only after the positive button of the confirmation dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> toastIs("关机成功"));
        // Commands are recorded in the order they were sent.
        assertEquals("[find, shutdown]", server.commands("W100").toString());

        openSettings(BANGBANGXIONG);
        clickItem("休眠唤醒");
        TestSupport.waitFor(() -> toastIs("唤醒成功"));
        // checkBoxOf first lets any pending layout run, so the tapped box is the row's current
        // one.
        CheckBox sound = checkBoxOf("按键声音开关");
        sound.performClick();
        TestSupport.waitFor(() -> "1".equals(value("KeySound")));
        sound.performClick();
        TestSupport.waitFor(() -> "0".equals(value("KeySound")));
        // The list starts with wake because the second openSettings made a new backend.
        assertEquals("[wake, sound:1, sound:0]", server.commands("W100").toString());
    }

    @Test
    public void mosquitoRepellentOnWithAValueThenOff() {
        openSettings(BANGBANGXIONG);
        CheckBox box = checkBoxOf("驱蚊设置");
        assertFalse(box.isChecked());
        // Checking the box opens a dialog for a value instead of sending a command.
        box.performClick();
        View cancel = dialogView("MosquitoDialogFragment").findViewById(R.id.btnCancel);
        fragment.adapter.setMosquitoState(0); // a status answer arriving now rebinds the row unchecked
        // The rebound row reads unchecked even while the dialog is still open.
        assertFalse(checkBoxOf("驱蚊设置").isChecked());
        cancel.performClick();
        shadowOf(getMainLooper()).idle();
        // Cancelling leaves the box unchecked and sends nothing; the final command list has no
        // entry for it.
        assertFalse(box.isChecked());
        box.performClick();
        View dialog = dialogView("MosquitoDialogFragment");
        EditText input = (EditText) dialog.findViewById(R.id.inputText);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // An empty value is refused on the field, and the dialog stays open.
        assertEquals("不能为空", String.valueOf(input.getError()));
        input.setText("30");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The backend stores value first and state second ("30*1"), while the command lists them
        // the other way ("1*30").
        TestSupport.waitFor(() -> "30*1".equals(value("Mosquito")));

        // The same backend is kept; with Mosquito now stored, showSettingsTab also waits for the
        // status refresh.
        showSettingsTab(); // read back on a fresh screen
        assertTrue(checkBoxOf("驱蚊设置").isChecked());
        checkBoxOf("驱蚊设置").performClick();
        // Turning it off sends "0*0" straight away, without a dialog.
        TestSupport.waitFor(() -> "0*0".equals(value("Mosquito")));
        assertEquals("[mosquito:1*30, mosquito:0*0]", server.commands("W100").toString());
    }
}
