/*
 * Tests the cottage tab of MainActivity against the backend. Each test first signs an account in
 * on a freshly reset server, then may seed family and school numbers before opening the tab. The
 * school and family lists, the number dialog and the chain of school-choosing activities are then
 * driven the way a user would. Activities started for a result are built by follow() from the
 * caller's queued intent. giveResult() unwinds them innermost first, which is the order the system
 * delivers results in. numbers() reads the server's stored state, so each change is checked on the
 * backend as well as on screen.
 */
package com.belladex.puzzlestar.cottage;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.home.NewsDetailActivity;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cottage tab: adverts, the school and family number lists. */
@RunWith(RobolectricTestRunner.class)
public class CottageFragmentTest {

    /**
     * Every number seeded or checked belongs to this account.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;
    private MainActivity main;
    private CottageFragment cottage;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        // The session is stored before any test builds MainActivity.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "pass1234");
    }

    private void openCottage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cottage_tab).performClick();
        shadowOf(main.getMainLooper()).idle();
        // The tab click adds the fragment under the tag "CottageFragment"; the idle above commits
        // that transaction before the lookup.
        cottage = (CottageFragment) main.getSupportFragmentManager().findFragmentByTag("CottageFragment");
    }

    /** The row on the screen, after the list has been laid out as the user sees it. */
    private View row(ListView list, int position) {
        // The 50 ms idle lets adapter changes and layout settle. getChildAt counts visible rows,
        // so position matches the adapter position only while the list is scrolled to the top.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(position);
    }

    /** A finger drawn leftwards across the row, held still, then lifted: the row's buttons show. */
    private void swipeOpen(ListView list, int position) {
        // The touch runs along the row's vertical middle.
        float y = row(list, position).getTop() + row(list, position).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        // Twenty moves 20 ms apart: x falls by 24 px on each of the first ten (300 down to 60),
        // then holds at 60 for ten more. The UP at 420 ms therefore follows a pause with no fresh
        // movement.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - 24 * Math.min(i, 10), y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 60, y, 0));
        // One second of looper time lets the opening animation finish.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SwipeLayout swiped = (SwipeLayout) row(list, position);
        // The row is open when its surface has moved left by exactly the width of its bottom view,
        // which holds the buttons.
        assertEquals(-swiped.getBottomView().getWidth(), swiped.getSurfaceView().getLeft());
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ListView list(int id) {
        return (ListView) main.findViewById(id);
    }

    /** The numbers the backend holds for the account: statu "0" family, "1" school. */
    private List<String> numbers(String statu) {
        List<String> out = new ArrayList<String>();
        JsonObject wantHome = server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE)
                .getAsJsonObject("wantHome");
        if (wantHome.has(statu)) {
            for (JsonElement row : wantHome.getAsJsonArray(statu)) {
                out.add(row.getAsJsonObject().get("PhoneNum").getAsString());
            }
        }
        return out;
    }

    private FamilyDialogFragment familyDialog() {
        // The idle commits any pending show or dismiss; null means no dialog is open.
        shadowOf(main.getMainLooper()).idle();
        return (FamilyDialogFragment) main.getSupportFragmentManager().findFragmentByTag("FamilyDialogFragment");
    }

    private void clickRow(ListView list, int position) {
        // The position is passed as both the position and the id.
        list.performItemClick(row(list, position), position, position);
    }

    /** Starts the activity the caller opened for a result, as the system would. */
    private <T extends Activity> T follow(Activity caller, Class<T> type) {
        // peek leaves the entry queued, so giveResult can later take it, along with its request
        // code.
        ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished callee's result back to the caller that opened it. */
    private void giveResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // get removes the entry, so each caller's start is consumed once.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The callee's result code and intent reach the caller's onActivityResult under the
        // caller's own request code.
        shadowOf(caller).callOnActivityResult(started.requestCode, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    private int dotRes(LinearLayout dots, int i) {
        // The resource id of the drawable shown by the i-th dot.
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsAdvertsWithDotsAndSwitchesNumberLists() {
        // One school number under "1" and two family numbers under "0".
        server.addWantHome(PHONE, "1", "02884001001");
        server.addWantHome(PHONE, "0", "13900000011");
        server.addWantHome(PHONE, "0", "13900000012");
        openCottage();
        ViewPager ads = (ViewPager) main.findViewById(R.id.cottage_imgs);
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.cottage_indicator);
        ListView schools = list(R.id.cottage_school_list);
        ListView family = list(R.id.cottage_sick_list);
        // One dot per advert, so two dots mean both adverts are loaded.
        TestSupport.waitFor(() -> dots.getChildCount() == 2 && schools.getVisibility() == View.VISIBLE);
        assertEquals(2, ads.getAdapter().getCount());
        assertEquals(R.drawable.dot_focus, dotRes(dots, 0));
        // After six seconds of looper time the pager must have moved to the second advert and the
        // focus dot with it.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ads.getCurrentItem());
        assertEquals(R.drawable.dot_blur, dotRes(dots, 0));
        assertEquals(R.drawable.dot_focus, dotRes(dots, 1));

        // the first tab: school numbers
        assertEquals(1, schools.getAdapter().getCount());
        assertEquals("锦江实验小学", text(row(schools, 0), R.id.cottage_item_title));
        assertEquals("02884001001", text(row(schools, 0), R.id.cottage_item_phoneNum));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cottage_btn_school).getVisibility());
        assertEquals(View.GONE, family.getVisibility());

        // The second tab swaps which list and which add button are visible.
        main.findViewById(R.id.cottage_tab_second_layout).performClick();
        TestSupport.waitFor(() -> family.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, schools.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cottage_btn_school).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cottage_btn_family).getVisibility());
        assertTrue(main.findViewById(R.id.cottage_tab_second_text).isSelected());
        assertEquals(2, family.getAdapter().getCount());
        assertEquals("家庭号码2", text(row(family, 1), R.id.cottage_item_title));
        assertEquals("13900000012", text(row(family, 1), R.id.cottage_item_phoneNum));

        // the banner shown opens its advert's content
        cottage.bannerViews.get(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("newsContent").contains("想家视频"));
    }

    @Test
    public void bannerLoopStopsWhenTheTabIsDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.cottage_tab).performClick();
        shadowOf(main.getMainLooper()).idle();
        cottage = (CottageFragment) main.getSupportFragmentManager().findFragmentByTag("CottageFragment");
        // The banner task is queued on the fragment's handler while the tab lives, and destroying
        // the activity must remove it so the loop stops posting.
        assertTrue(cottage.handler.hasCallbacks(cottage.bannerTask));
        controller.pause().stop().destroy();
        assertFalse(cottage.handler.hasCallbacks(cottage.bannerTask));
    }

    @Test
    public void familyNumberIsAddedEditedAndDeleted() {
        openCottage();
        ListView family = list(R.id.cottage_sick_list);
        main.findViewById(R.id.cottage_tab_second_layout).performClick();
        TestSupport.waitFor(() -> family.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.cottage_btn_family).performClick();
        // Cancel closes the dialog without saving anything.
        familyDialog().getView().findViewById(R.id.family_dialog_cancel).performClick();
        assertNull(familyDialog());

        main.findViewById(R.id.cottage_btn_family).performClick();
        FamilyDialogFragment dialog = familyDialog();
        // OK with an empty number only sets the error, and the dialog stays open.
        dialog.getView().findViewById(R.id.family_dialog_ok).performClick();
        assertEquals("不能为空", dialog.phoneInput.getError().toString());
        dialog.phoneInput.setText("13900000021");
        dialog.getView().findViewById(R.id.family_dialog_ok).performClick();
        // Saving stores the number under "0" on the backend and refreshes the list to one row.
        TestSupport.waitFor(() -> family.getAdapter().getCount() == 1);
        assertNull(familyDialog());
        assertEquals(Arrays.asList("13900000021"), numbers("0"));
        assertEquals("13900000021", text(row(family, 0), R.id.cottage_item_phoneNum));

        // The row's edit and delete buttons are reachable only once it is swiped open.
        swipeOpen(family, 0);
        // The edit button reopens the dialog pre-filled with the row's number; saving replaces it
        // on the backend.
        row(family, 0).findViewById(R.id.action).performClick();
        dialog = familyDialog();
        assertEquals("13900000021", dialog.phoneInput.getText().toString());
        dialog.phoneInput.setText("13900000022");
        dialog.getView().findViewById(R.id.family_dialog_ok).performClick();
        TestSupport.waitFor(() -> "13900000022".equals(text(row(family, 0), R.id.cottage_item_phoneNum)));
        assertEquals(Arrays.asList("13900000022"), numbers("0"));

        // Delete in the same open row removes the number from both the list and the backend.
        row(family, 0).findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> family.getAdapter().getCount() == 0);
        assertEquals(Arrays.asList(), numbers("0"));
    }

    @Test
    public void schoolNumberIsAddedThroughTheAreas() {
        openCottage();
        ListView schools = list(R.id.cottage_school_list);
        TestSupport.waitFor(() -> schools.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cottage_btn_school).performClick();

        // The add button opens the first choice screen for a result, with two areas listed.
        ChoiceSchoolActivity provinces = follow(main, ChoiceSchoolActivity.class);
        ListView areas = (ListView) provinces.findViewById(R.id.choice_list);
        TestSupport.waitFor(() -> areas.getAdapter().getCount() == 2);
        assertEquals("重庆市", ((TextView) row(areas, 1).findViewById(R.id.txt_item_school_name)).getText().toString());
        clickRow(areas, 1);
        // Picking an area opens another choice screen one level down. Its only entry then leads to
        // SelectSchoolActivity listing that county's schools.
        ChoiceSchoolActivity city = follow(provinces, ChoiceSchoolActivity.class);
        ListView counties = (ListView) city.findViewById(R.id.choice_list);
        TestSupport.waitFor(() -> counties.getAdapter().getCount() == 1);
        clickRow(counties, 0);
        SelectSchoolActivity county = follow(city, SelectSchoolActivity.class);
        ListView found = (ListView) county.findViewById(R.id.select_school_listView);
        TestSupport.waitFor(() -> found.getAdapter().getCount() == 1);
        assertEquals("渝中实验小学", ((TextView) row(found, 0).findViewById(R.id.txt_item_school_name)).getText().toString());
        clickRow(found, 0);

        // Each finished screen passes its result to the one that opened it, innermost first, until
        // the main screen receives the school and saves it.
        giveResult(city, county);
        giveResult(provinces, city);
        giveResult(main, provinces);
        TestSupport.waitFor(() -> schools.getAdapter().getCount() == 1);
        assertEquals("渝中实验小学", text(row(schools, 0), R.id.cottage_item_title));
        // The backend now holds that school's number under "1".
        assertEquals(Arrays.asList("02363004001"), numbers("1"));
    }

    @Test
    public void schoolOfARowIsChangedThroughASearchAndDeleted() {
        server.addWantHome(PHONE, "1", "02884001001");
        openCottage();
        ListView schools = list(R.id.cottage_school_list);
        TestSupport.waitFor(() -> schools.getAdapter().getCount() == 1);
        // A school row's edit button, pressed here without a swipe, opens the same choice chain to
        // replace that row's school.
        row(schools, 0).findViewById(R.id.action).performClick();

        ChoiceSchoolActivity choice = follow(main, ChoiceSchoolActivity.class);
        ((EditText) choice.findViewById(R.id.choice_keyword)).setText("小学");
        choice.findViewById(R.id.choice_search_btn).performClick();
        SelectSchoolActivity search = follow(choice, SelectSchoolActivity.class);
        ListView found = (ListView) search.findViewById(R.id.select_school_listView);
        TestSupport.waitFor(() -> found.getAdapter().getCount() == 4);
        ((EditText) search.findViewById(R.id.select_school_keyword)).setText("武侯");
        search.findViewById(R.id.select_school_item_search).performClick();
        SelectSchoolActivity narrower = follow(search, SelectSchoolActivity.class);
        ListView one = (ListView) narrower.findViewById(R.id.select_school_listView);
        TestSupport.waitFor(() -> one.getAdapter().getCount() == 1);
        clickRow(one, 0);

        giveResult(search, narrower);
        giveResult(choice, search);
        giveResult(main, choice);
        TestSupport.waitFor(() -> "武侯实验小学".equals(text(row(schools, 0), R.id.cottage_item_title)));
        // After the replacement only the new school's number is stored, and the old one is gone.
        assertEquals(Arrays.asList("02885002001"), numbers("1"));

        row(schools, 0).findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> schools.getAdapter().getCount() == 0);
        assertEquals(Arrays.asList(), numbers("1"));
    }
}
