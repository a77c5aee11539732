/*
 * Checks the home tab of MainActivity: the advert carousel and its dots, the shortcut pages, the
 * shortcut that opens the partner education app, the news list, pull to refresh, and sign-in from
 * the home dialog. A test optionally signs an account in through signIn, which sets the account's
 * shortcut ids on the backend, and then opens the activity with start, which waits for the first
 * data. Views are found by their visible text and tapped through the nearest clickable ancestor.
 * Screens started from home are rebuilt from their intents, and any results are handed back by
 * hand. The server field comes from setUp and is shared by every helper.
 */
package com.belladex.puzzlestar.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.custody.terminal.setting.familynumber.FamilyNumberActivity;
import com.belladex.puzzlestar.custody.terminal.setting.quasi.QuasiActivity;
import com.belladex.puzzlestar.signin.SigninDialogFragment;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab on the backend stand-in: adverts, shortcuts, the partner education app, news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static final String PHONE = "13800000004";
    private static final String PASSWORD = "abc123";
    private static final String WATCH = "862000000000004";

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        // Granting external-storage writes up front keeps permission prompts from interrupting
        // taps, downloads included.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Waits for at least one shortcut-page dot and one news row, so tests start only after both
     * requests have answered.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout menuDots = (LinearLayout) main.findViewById(R.id.menu_indicator);
        ListView news = (ListView) main.findViewById(R.id.home_news_list);
        TestSupport.waitFor(() -> menuDots.getChildCount() > 0 && news.getAdapter().getCount() > 0);
        return main;
    }

    /**
     * Must run before start, because the shortcuts shown come from the account's menu ids at load
     * time. The optional watch is of brand "11".
     */
    private void signIn(boolean withWatch, String... shortcutIds) {
        server.addAccount(PHONE, PASSWORD);
        if (withWatch) {
            server.bindTerminal(PHONE, WATCH, "13900000004", "11");
        }
        server.setMenus(PHONE, shortcutIds);
        TestSupport.signIn(app(), server, PHONE, PASSWORD);
    }

    /** The visible view showing exactly this text, under root. */
    private static TextView text(View root, String text) {
        // Unlike a plain search, this also requires isShown, so text on hidden views or inside
        // hidden parents is never matched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, through the nearest view that takes clicks. */
    private static void tap(View root, String label) {
        View v = text(root, label);
        assertNotNull("no view shows " + label, v);
        // Climbs parents until one has a click listener. If no ancestor has one, getParent
        // eventually stops returning a View and the cast fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestSupport.waitFor(() -> true);
    }

    /**
     * Returns the index of the dot drawn from the focused drawable, or -1 if none is. A second
     * focused dot fails the test.
     */
    private static int focusedDot(LinearLayout dots) {
        int focused = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.page_indicator_focused) {
                assertEquals("one focused dot", -1, focused);
                focused = i;
            }
        }
        return focused;
    }

    /**
     * Counts sign-in dialog fragments now attached, so each tap that asks for sign-in adds exactly
     * one.
     */
    private static int signInDialogs(MainActivity main) {
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            n += f instanceof SigninDialogFragment ? 1 : 0;
        }
        return n;
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void advertCarouselShowsTheAdvertsFollowsWithItsDotsAndOpensTheTappedOne() {
        MainActivity main = start();
        ViewPager ads = (ViewPager) main.findViewById(R.id.home_ads);
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.home_indicator);
        TestSupport.waitFor(() -> dots.getChildCount() == 2);
        // Two adverts give two pages and two dots, with the first dot focused at start.
        assertEquals(2, ads.getAdapter().getCount()); // the stand-in's two live type-1 adverts
        assertEquals(0, focusedDot(dots));
        ImageView first = (ImageView) home(main).adViews.get(0); // the stand-in's 640x300 picture
        // Waits until the first advert's picture has loaded at its 640-pixel width.
        TestSupport.waitFor(() -> first.getDrawable() != null && first.getDrawable().getIntrinsicWidth() == 640);

        // Idling the main looper for six seconds runs the carousel's own timer, which moves to
        // page 1 and moves the focused dot with it.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(6)); // it advances by itself
        assertEquals(1, ads.getCurrentItem());
        assertEquals(1, focusedDot(dots));

        home(main).adViews.get(ads.getCurrentItem()).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("广告详细", ((TextView) screen.findViewById(R.id.title_bar_title_left_name)).getText().toString());
        // The detail screen renders the advert's HTML into its WebView, so the check reads the
        // last data loaded there.
        String page = shadowOf((WebView) screen.findViewById(R.id.news_detail_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>上课休眠</h3>"));

        HomeFragment home = home(main); // the carousel stops with the fragment
        // Removing the fragment synchronously must leave no pending autoScrollTask on its handler.
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertFalse(home.handler.hasCallbacks(home.autoScrollTask));
    }

    @Test
    public void signedOutTheDefaultShortcutsShowAndATapAsksForSignIn() {
        MainActivity main = start();
        ViewPager menus = (ViewPager) main.findViewById(R.id.home_common_menu);
        // Signed out, the default shortcuts fit one page, so there is one page and one dot, and
        // the white list shortcut is absent.
        assertEquals(1, menus.getAdapter().getCount());
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.menu_indicator)).getChildCount());
        for (String name : new String[] {"定位", "微聊", "亲情号码", "添加应用"}) {
            assertNotNull(name, text(menus, name));
        }
        assertNull(text(menus, "白名单"));

        int dialogs = signInDialogs(main);
        // Each tap made while signed out opens one more sign-in dialog and starts no activity, the
        // add shortcut included.
        tap(menus, "定位");
        assertEquals(dialogs + 1, signInDialogs(main));
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(menus, "添加应用");
        assertEquals(dialogs + 2, signInDialogs(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aShortcutOpensTheScreenOfItsAction() {
        // With a watch bound and menu ids 1 to 4, each shortcut starts its own screen.
        signIn(true, "1", "2", "3", "4");
        MainActivity main = start();
        ViewPager menus = (ViewPager) main.findViewById(R.id.home_common_menu);

        tap(menus, "定位");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TerminalActivity.class.getName(), next.getComponent().getClassName());
        // Reading the extra with default 0 makes a missing extra fail the check. Location and chat
        // share TerminalActivity and differ only by this value, 1 versus 2.
        assertEquals(1, next.getIntExtra("select", 0));
        tap(menus, "微聊");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TerminalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("select", 0));
        tap(menus, "亲情号码");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyNumberActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("select"));
        tap(menus, "白名单");
        assertEquals(QuasiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAWatchAShortcutOnlySaysSo() {
        // Without a bound watch the shortcut only shows a toast and starts nothing.
        signIn(false, "1");
        MainActivity main = start();
        tap(main.findViewById(R.id.home_common_menu), "定位");
        assertEquals("您还没有正在使用中的终端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Picks the user type for the partner education app; returns the open-or-download dialog. */
    private AlertDialog askForEducation(MainActivity main, String type) {
        // The shortcut first opens a dialog of three user types. Choosing one leads to an
        // AlertDialog whose wording depends on whether the partner app is installed.
        tap(main.findViewById(R.id.home_common_menu), "家校互动");
        Dialog types = ShadowDialog.getLatestDialog();
        for (String name : new String[] {"教师", "家长", "学生"}) {
            assertNotNull(name, text(decor(types), name));
        }
        tap(decor(types), type);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theEducationShortcutDownloadsThePartnerAppWhenItIsMissing() {
        // No partner package is installed here, so the dialog offers a download.
        signIn(false, "1", "5");
        MainActivity main = start();
        AlertDialog ask = askForEducation(main, "家长");
        assertEquals("检测到您未安装能龙客户端，是否需要下载？", shadowOf(ask).getMessage().toString());
        // Confirming queues exactly one DownloadManager request for the partner app's package
        // file.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://api.example:8060/apk/education.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void theEducationShortcutOpensTheInstalledPartnerAppWithTheTokenForTheChosenType() {
        // Registering a package of this name with the package manager is enough for the code to
        // count the partner app as installed.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.example.education";
        shadowOf(app().getPackageManager()).installPackage(partner);
        signIn(false, "1", "5");
        MainActivity main = start();
        AlertDialog ask = askForEducation(main, "学生");
        assertEquals("是否要打开能龙客户端？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.education/com.example.education.MainActivity",
                launch.getComponent().flattenToString());
        // The launched app gets a token extra whose prefix is checked.
        assertTrue(launch.getStringExtra("token"), launch.getStringExtra("token").startsWith("EDU3"));
    }

    @Test
    public void manageShortcutsTicksTheUsersSetTogglesOnTheServerAndBackReloadsTheHomePages() {
        // The account starts with shortcut ids 1, 2 and 3, so those are the ones ticked on the
        // manage screen.
        signIn(true, "1", "2", "3");
        MainActivity main = start();
        tap(main.findViewById(R.id.home_common_menu), "添加应用");
        // The manage screen is started for a result, which the test hands back to home after
        // pressing back.
        Intent manage = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MenuQuickAddActivity.class.getName(), manage.getComponent().getClassName());

        MenuQuickAddActivity screen = Robolectric.buildActivity(MenuQuickAddActivity.class, manage).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.quick_add_menu_grid);
        // The grid offers five shortcuts in all.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 5);
        shadowOf(grid).populateItems();
        // the icons come in first: each one shown lays the grid out again, which rebinds the ticks
        TestSupport.waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.icon_view);
                if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.menu_add) {
                    return false;
                }
            }
            return !grid.isLayoutRequested();
        });
        // After loading, only the three shortcuts the account already has are ticked.
        boolean[] ticked = new boolean[5];
        for (int i = 0; i < 5; i++) {
            ticked[i] = grid.getChildAt(i).findViewById(R.id.selected_mark).isSelected();
        }
        assertTrue(ticked[0] && ticked[1] && ticked[2] && !ticked[3] && !ticked[4]);

        // Each tap toggles one id and the backend keeps the list in order: tapping cell 3 appends
        // "4", cell 4 appends "5", cell 0 removes "1", and tapping cell 0 again appends "1" at the
        // end.
        String[] sets = {"[\"1\",\"2\",\"3\",\"4\"]", "[\"1\",\"2\",\"3\",\"4\",\"5\"]",
                "[\"2\",\"3\",\"4\",\"5\"]", "[\"2\",\"3\",\"4\",\"5\",\"1\"]"};
        int[] taps = {3, 4, 0, 0};
        for (int k = 0; k < taps.length; k++) {
            View cell = grid.getChildAt(taps[k]);
            boolean before = cell.findViewById(R.id.selected_mark).isSelected();
            // Position and id are both the cell index.
            grid.performItemClick(cell, taps[k], taps[k]);
            // Waits for this cell's tick to flip before reading the backend, so each assertion
            // sees the write from its own tap.
            TestSupport.waitFor(() -> cell.findViewById(R.id.selected_mark).isSelected() != before);
            assertEquals(sets[k], server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE).get("menus").toString());
        }

        // Back finishes the screen with RESULT_OK, which tells home to reload its shortcut pages.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(manage, Activity.RESULT_OK, null);
        ViewPager menus = (ViewPager) main.findViewById(R.id.home_common_menu);
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.menu_indicator);
        // Five shortcuts plus the add entry make six, and at five per page that gives two pages
        // and two dots.
        TestSupport.waitFor(() -> menus.getAdapter().getCount() == 2); // 5 shortcuts + add, 5 a page
        assertEquals(2, dots.getChildCount());
        assertNotNull(text(menus, "家校互动"));
        // Moving to the second page moves the focused dot to index 1.
        menus.setCurrentItem(1);
        assertEquals(1, focusedDot(dots));
    }

    @Test
    public void theNewsListShowsTheHomeNewsAndATapOpensTheArticle() {
        MainActivity main = start();
        ListView news = (ListView) main.findViewById(R.id.home_news_list);
        // Only the news meant for home appears, so the other article's title is never shown.
        assertEquals(2, news.getAdapter().getCount()); // type 4 shown in area 1: n1, n2
        shadowOf(news).populateItems();
        assertNotNull(text(news, "手表电量低怎么办"));
        assertNull(text(news, "如何查看历史轨迹"));

        // Tapping a row opens the article page, whose header and rendered HTML are checked.
        shadowOf(news).performItemClick(0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("新闻详细", ((TextView) screen.findViewById(R.id.title_bar_title_left_name)).getText().toString());
        String page = shadowOf((WebView) screen.findViewById(R.id.news_detail_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>开学季</h3>"));
    }

    @Test
    public void pullToRefreshReloadsShortcutsAndAdverts() {
        signIn(false, "1");
        MainActivity main = start();
        ViewPager ads = (ViewPager) main.findViewById(R.id.home_ads);
        TestSupport.waitFor(() -> ads.getAdapter().getCount() == 2);
        // The backend gains a third advert and the white list shortcut before the pull, so only a
        // reload can show them.
        server.addAdvert("1", "新广告", "http://api.example:8060/img/ad_home_3.png", "<p>新</p>");
        server.setMenus(PHONE, "1", "4");

        PullToRefreshScrollView pull = (PullToRefreshScrollView) main.findViewById(R.id.pull_refresh_scrollview);
        long t = SystemClock.uptimeMillis(); // a finger pulls the page down
        // Simulates a finger going down at y 100 and moving in steps of 50 down to y 1100 before
        // lifting. That distance must be enough for the view to start refreshing.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int y = 150; y <= 1100; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 200, 1100, 0));
        assertTrue(pull.isRefreshing());
        // Refreshing ends only after the adverts have reloaded, now three, with three dots and the
        // new shortcut.
        TestSupport.waitFor(() -> ads.getAdapter().getCount() == 3 && !pull.isRefreshing());
        assertNotNull(text(main.findViewById(R.id.home_common_menu), "白名单"));
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.home_indicator)).getChildCount());
    }

    @Test
    public void signingInThroughTheDialogRefreshesTheHomeTab() {
        server.addAccount(PHONE, PASSWORD);
        MainActivity main = start();
        // Signed out, home shows its sign-in dialog on start, and the test fills that dialog's
        // form.
        SigninDialogFragment signIn = (SigninDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SIGNIN_DIALOG_TAG");
        View form = signIn.getView();
        ((EditText) form.findViewById(R.id.signin_dialog_edit_mobile)).setText(PHONE);
        form.findViewById(R.id.signin_dialog_txt_getcode).performClick();
        // The code exists on the backend only after the request has reached it, so the test waits
        // before typing it.
        TestSupport.waitFor(() -> server.smsCode(PHONE) != null);
        ((EditText) form.findViewById(R.id.signin_dialog_edit_code)).setText(server.smsCode(PHONE));
        ((CheckBox) form.findViewById(R.id.signin_dialog_check_agree)).setChecked(true);
        // Setting the menus before submitting means the refresh that follows sign-in must show the
        // white list shortcut.
        server.setMenus(PHONE, "4");
        form.findViewById(R.id.signin_dialog_btn_submit).performClick();

        TestSupport.waitFor(() -> text(main.findViewById(R.id.home_common_menu), "白名单") != null);
        // The menu header then shows the signed-in account's number.
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.menu_header_text2)).getText().toString());
    }
}
