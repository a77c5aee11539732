/*
 * Robolectric tests of HomeActivity that drive its dial pad, call log and contacts through real
 * clicks and touches, then read back the typed number, the list rows and the intents the activity
 * starts. Each test resets the backend and closes any login session in setUp, then builds a fresh
 * activity with open(). open() also caches the dial fragment's view, which press() and typed()
 * rely on. The contacts tests register the nested Contacts provider under the contacts authority,
 * so the activity's loader reads its fixed names. The call-log test logs in first, so calls made
 * through CallApi show up in the log.
 */
package com.belladex.puzzlestar.cottage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.cottage.contact.ContactItem;
import com.belladex.puzzlestar.cottage.contact.PinyinComparator;
import com.belladex.puzzlestar.cottage.homesick.home.HomeActivity;
import com.belladex.puzzlestar.cottage.homesick.home.call.CallActivity;
import com.belladex.puzzlestar.view.SideBar;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calling service's home: the dial pad, the call log and the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The phone's contacts, as the contacts provider answers a phone-number query. */
    public static class Contacts extends ContentProvider {
        /**
         * The static block fills indices 0–19 with Latin names, 20–39 with names starting with 李
         * and 40–99 with names starting with 张, so every slot is set.
         */
        static final String[] NAMES = new String[100];
        /** Set when the phone gains one more contact. */
        static boolean added;

        static {
            for (int i = 0; i < 20; i++) {
                NAMES[i] = "Alice" + i;
                NAMES[20 + i] = "李" + i;
            }
            for (int i = 40; i < NAMES.length; i++) {
                NAMES[i] = "张" + i;
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Rows are built to the caller's projection but always carry four values in a fixed
            // order: name, number, a zero, an id. Selection, arguments and sort order are ignored.
            // Index 20, for example, gives "李0" with number "13900001020", which is "1390000"
            // followed by 1000 + 20.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < NAMES.length; i++) {
                cursor.addRow(new Object[] {NAMES[i], "1390000" + (1000 + i), 0L, (long) i + 1});
            }
            // A contact with an empty number; the tests count 100 listed contacts, so they expect
            // this row to be left out of the list.
            cursor.addRow(new Object[] {"没有号码", "", 0L, 99L});
            if (added) {
                // Present only while added is set, which is what raises the expected count to 101
                // after the reload.
                cursor.addRow(new Object[] {"王新", "13900002000", 0L, 200L});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write methods change nothing and report no rows; the tests only read through query.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private HomeActivity home;
    private View dial;

    @Before
    public void setUp() {
        // Each test starts against a fresh backend with no open session, and running the queued
        // main-looper work keeps a leftover callback from landing in the test.
        TestSupport.backend();
        LoginApi.close();
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    private ActivityController<HomeActivity> open() {
        // setup() takes the activity through create, start and resume. The dial fragment must
        // already sit under the tag "DialBookFragment", or getView() is called on null and throws.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        dial = home.getSupportFragmentManager().findFragmentByTag("DialBookFragment").getView();
        return controller;
    }

    /**
     * Keys are clicked in the given order, so press(button_1, button_3) types "13".
     */
    private void press(int... keys) {
        for (int key : keys) {
            dial.findViewById(key).performClick();
        }
    }

    private String typed() {
        return ((EditText) dial.findViewById(R.id.numberInput)).getText().toString();
    }

    private Intent nextCall() {
        // getNextStartedActivity hands each started intent out once, so a second call returns the
        // next one. If no activity was started it returns null and the line after throws.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        return call;
    }

    /** The row on the screen, after the list has been laid out as the user sees it. */
    private View row(ListView list, int position) {
        // Runs 50 ms of main-looper work so the list lays out its children. getChildAt counts only
        // the visible children, hence the offset: position 20 with first visible position 20 is
        // child 0.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void touch(View view, int action, float y) {
        // Down time and event time are both now. The touch lands at the view's horizontal middle
        // and at the given y.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void dialPadTypesDeletesAndCalls() {
        open();
        View tabLayout = home.findViewById(R.id.tab_layout);
        press(R.id.button_1, R.id.button_3, R.id.button_9, R.id.button_astrick, R.id.button_pound, R.id.button_0);
        assertEquals("139*#0", typed());
        // The tab bar stays visible while a number is typed, and it is hidden once a long press on
        // delete clears the input.
        assertEquals(View.VISIBLE, tabLayout.getVisibility());
        press(R.id.delete_button);
        assertEquals("139*#", typed());
        dial.findViewById(R.id.delete_button).performLongClick();
        assertEquals("", typed());
        assertEquals(View.GONE, tabLayout.getVisibility());
        // Twenty-five presses leave only 20 digits, so the input holds at most 20 characters.
        for (int i = 0; i < 25; i++) {
            press(R.id.button_8);
        }
        assertEquals(20, typed().length());

        // the dial tab folds the pad away and opens it again
        View panel = dial.findViewById(R.id.dial_panel);
        // Each ACTION_DOWN on the dial tab toggles the pad. The first one hides it and deselects
        // call_text, the second shows it again.
        touch(home.findViewById(R.id.dial_fragment_button), MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(home.findViewById(R.id.call_text).isSelected());
        touch(home.findViewById(R.id.dial_fragment_button), MotionEvent.ACTION_DOWN, 1);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The twenty eights are cleared first, so the call carries exactly "10086".
        dial.findViewById(R.id.delete_button).performLongClick();
        press(R.id.button_1, R.id.button_0, R.id.button_0, R.id.button_8, R.id.button_6);
        home.findViewById(R.id.callButton).performClick();
        assertEquals("10086", nextCall().getStringExtra("phone"));
    }

    @Test
    public void callLogListsTheCallsMadeNewestFirst() {
        // The SDK login must reach connected before a video call can start. Terminating the call
        // at once leaves only its call-log entry.
        UserInfo user = new UserInfo();
        user.countryCode = "+86";
        user.username = "13800000004";
        user.password = "pass1234";
        LoginApi.loginWithParam(user, new LoginCfg(), "token".getBytes(), "key");
        TestSupport.waitFor(() -> LoginApi.getStatus() == LoginApi.STATUS_CONNECTED);
        CallApi.initiateVideoCall("10010").terminate();

        ActivityController<HomeActivity> controller = open();
        ListView log = (ListView) dial.findViewById(R.id.list);
        // The count taken on first open already includes the 10010 call, so the later check proves
        // exactly one row was added.
        int before = log.getAdapter().getCount();
        assertEquals("10010", ((TextView) row(log, 0).findViewById(R.id.call_log_title)).getText().toString());
        TextView time = (TextView) row(log, 0).findViewById(R.id.call_log_info);
        // The time reads as four-digit year/month/day then hour:minute. Compound drawables come as
        // left, top, right, bottom, so index 2 is the icon at the right end.
        assertTrue(time.getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        assertEquals(R.drawable.dialed, shadowOf(time.getCompoundDrawables()[2]).getCreatedFromResId());

        // a call made meanwhile shows when the screen comes back
        controller.pause().stop();
        CallApi.initiateVideoCall("10000").terminate();
        controller.restart().resume();
        assertEquals(before + 1, log.getAdapter().getCount());
        // The newest call sits at row 0, so its call button dials 10000.
        row(log, 0).findViewById(R.id.call_button).performClick();
        assertEquals("10000", nextCall().getStringExtra("phone"));
    }

    @Test
    public void contactsAreGroupedByInitialAndCalled() {
        // Registered under ContactsContract.AUTHORITY, so contact queries made by the activity
        // reach the Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        open();
        // Idling lets the switch to the contacts fragment finish before its view is looked up.
        home.findViewById(R.id.dialBook).performClick();
        shadowOf(home.getMainLooper()).idle();
        View contacts = home.getSupportFragmentManager().findFragmentByTag("ContactsFragment").getView();
        ListView list = (ListView) contacts.findViewById(R.id.list);
        // Polled because the loader delivers off the main thread. The 100 are the named contacts,
        // without the row that has no number.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 100);
        assertEquals(View.GONE, home.findViewById(R.id.tab_layout).getVisibility());
        // The first row of a group shows its letter header and the next row hides it.
        assertEquals("A", ((TextView) row(list, 0).findViewById(R.id.add)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.header).getVisibility());

        // touching L on the side bar scrolls to the first L contact
        SideBar sideBar = (SideBar) contacts.findViewById(R.id.sidebar);
        int l = Arrays.asList(SideBar.LETTERS).indexOf("L");
        // The touch lands in the middle of the L cell: height × (index + 0.5) / letter count. On a
        // 540-pixel bar with 27 letters, for example, each cell is 20 pixels and the letter at
        // index k is touched at 20k + 10.
        touch(sideBar, MotionEvent.ACTION_DOWN, sideBar.getHeight() * (l + 0.5f) / SideBar.LETTERS.length);
        touch(sideBar, MotionEvent.ACTION_UP, 0);
        shadowOf(home.getMainLooper()).idle();
        // The test expects the twenty 李 names to form the L group right after the twenty Alice
        // names, starting at position 20.
        assertEquals(20, list.getFirstVisiblePosition());
        assertEquals("L", ((TextView) row(list, 20).findViewById(R.id.add)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 20).findViewById(R.id.header).getVisibility());
        // The number is read from the row itself, so the call can be checked without knowing which
        // L contact sorted first.
        String number = ((TextView) row(list, 20).findViewById(R.id.info)).getText().toString();
        row(list, 20).findViewById(R.id.call_button).performClick();
        assertEquals(number, nextCall().getStringExtra("phone"));

        // the phone's contacts change: the loader delivers them all again, each listed once
        Contacts.added = true;
        // onContentChanged on loader 0 makes the loader query the provider again, this time with
        // the extra contact.
        home.getLoaderManager().getLoader(0).onContentChanged();
        TestSupport.waitFor(() -> list.getAdapter().getCount() != 100);
        // The flag is cleared before asserting. Then 101 means the new contact was added once and
        // the first 100 were not listed twice.
        Contacts.added = false;
        assertEquals(101, list.getAdapter().getCount());
    }

    @Test
    public void contactsStayListedWhenTheScreenIsRecreated() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<HomeActivity> controller = open();
        home.findViewById(R.id.dialBook).performClick();
        shadowOf(home.getMainLooper()).idle();
        // contactCount gives -1 while the fragment has no view, so the poll keeps waiting instead
        // of throwing.
        TestSupport.waitFor(() -> contactCount(home) == 100);

        // the phone turns: the loader hands its cursor to the restored list
        HomeActivity recreated = controller.recreate().get();
        TestSupport.waitFor(() -> contactCount(recreated) == 100);
    }

    private int contactCount(HomeActivity activity) {
        View contacts = activity.getSupportFragmentManager().findFragmentByTag("ContactsFragment").getView();
        // -1 marks a fragment view that does not exist yet, which no real count can equal.
        return contacts == null ? -1 : ((ListView) contacts.findViewById(R.id.list)).getAdapter().getCount();
    }

    @Test
    public void contactsUnderTheSameMarkerCompareEqual() {
        // Two items with the same "#" marker must compare as 0 both ways, as the Comparator
        // contract requires.
        ContactItem a = new ContactItem();
        a.setPinyin("#");
        ContactItem b = new ContactItem();
        b.setPinyin("#");
        assertEquals(0, new PinyinComparator().compare(a, b));
        assertEquals(0, new PinyinComparator().compare(b, a));
    }
}
