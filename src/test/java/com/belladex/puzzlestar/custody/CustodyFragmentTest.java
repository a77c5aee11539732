/*
 * Exercises the custody tab of MainActivity against the test backend. setUp signs one account in,
 * and each test first calls openCustodyTab, which binds watches on the server, builds the activity
 * and waits for the fragment's terminal list, news and adverts to load. The helpers read the
 * rendered watch pager as one flat list of cards, replay a pull-down gesture, accept the latest
 * alert dialog and register installed apps with the package manager. Tests then check started
 * intents, DownloadManager requests and server state, always in the order: bind on the server,
 * open the tab, act on cards.
 */
package com.belladex.puzzlestar.custody;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.home.NewsDetailActivity;
import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custody tab: adverts, watch cards and news; open, partner brands, remove. */
@RunWith(RobolectricTestRunner.class)
public class CustodyFragmentTest {

    /**
     * Every test signs in as this account and binds watches to it, and tests find the account
     * again under this key in server.state().
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;
    private MainActivity main;
    private CustodyFragment fragment;

    @Before
    public void setUp() {
        // Signing in here, before openCustodyTab builds MainActivity, means the tab loads this
        // account's watches.
        server = TestSupport.backend();
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, PHONE, "abc123");
    }

    /** Binds the watches, opens the main screen and its custody tab, and waits for the cards and news. */
    private void openCustodyTab(String... brandRIds) {
        // Each brand id becomes one watch with serial SN00i and phone 1390000000i, so index i of
        // brandRIds matches the i-th bound watch; this holds for up to ten ids, since at i = 10
        // the serial becomes SN0010 and the phone grows to twelve digits.
        for (int i = 0; i < brandRIds.length; i++) {
            server.bindTerminal(PHONE, "SN00" + i, "1390000000" + i, brandRIds[i]);
        }
        // Granted before MainActivity is built, so the permission is already held when the tab
        // loads and when the partner-brand test downloads to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click is what adds CustodyFragment, so the fragment can only be looked up by its tag
        // after this click and the wait below.
        main.findViewById(R.id.custody_tab).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CustodyFragment") != null);
        fragment = (CustodyFragment) main.getSupportFragmentManager().findFragmentByTag("CustodyFragment");
        // Waits for all three loads together: the terminal list, at least one news row and the
        // advert list. A test that read any of them earlier would see the fragment mid-load, and a
        // server with no news would keep this wait from ever succeeding.
        TestSupport.waitFor(() -> fragment.terminalList != null && fragment.newsAdapter.getCount() > 0
                && fragment.adPagerAdapter.advList != null);
    }

    /** The shown watch cards, page by page. */
    private List<View> cards() {
        // No window lays the pager out in the test, so it is measured and laid out at a fixed
        // 480x340; without this the pages would have no left edges to sort by.
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.vp_ter);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(340, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 340);
        // Child order in a ViewPager is not page order, so pages are sorted by their left edge,
        // for example page 0 at x = 0 and page 1 at x = 480.
        List<ViewGroup> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add((ViewGroup) pager.getChildAt(i));
        }
        pages.sort((a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
        List<View> cards = new ArrayList<>();
        for (ViewGroup page : pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                // A page holds up to two cards and an unfilled slot is not visible, so three
                // watches give 2 + 1 visible cards and a list of 3.
                if (page.getChildAt(i).getVisibility() == View.VISIBLE) {
                    cards.add(page.getChildAt(i));
                }
            }
        }
        return cards;
    }

    /** A finger pulling the screen down from its top and letting go. */
    private static void pullDown(View view) {
        // All events share one timestamp; the finger goes down at y = 20, moves in 40-pixel steps
        // to y = 800 and lifts there, a 780-pixel pull.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 800; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The positive button of the dialog now shown; returns its message. */
    private static String confirm() {
        // Idling first lets the click's dialog appear; idling again after the positive click runs
        // the work that the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Another app on the phone, with its launcher screen. */
    private static void install(String pkg) {
        // Registers the package, an activity pkg.Main and a MAIN/LAUNCHER filter for it, so a
        // launch-intent lookup for pkg finds an activity; a package without the filter would count
        // as installed but offer nothing to open.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void homeShowsAdvertsWatchCardsTwoPerPageAndNewsWhoseTapsOpenTheirDetail() {
        // Three watches with the same brand id fill two pager pages (two cards, then one), and
        // name, type and brand are checked on cards 0, 1 and 2 in turn.
        openCustodyTab("11", "11", "11");
        ViewPager terPager = (ViewPager) fragment.getView().findViewById(R.id.vp_ter);
        assertEquals(2, terPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_ter_container).getVisibility());
        List<View> cards = cards();
        assertEquals(3, cards.size());
        assertEquals("宝贝", text(cards.get(0), R.id.tv_ter_name));
        assertEquals("儿童表", text(cards.get(1), R.id.tv_ter_type));
        assertEquals("KidoWatch", text(cards.get(2), R.id.tv_ter_brand));

        ViewPager adPager = (ViewPager) fragment.getView().findViewById(R.id.vp_ad);
        assertEquals(1, adPager.getAdapter().getCount());
        // A tap on an advert must open NewsDetailActivity with type 1, and a tap on a news row
        // must open it with type 0; both must carry a non-empty newsContent.
        adPager.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(1, ad.getIntExtra("type", 0));
        assertFalse(ad.getStringExtra("newsContent").isEmpty());

        ListView news = (ListView) fragment.getView().findViewById(R.id.lv_custody_news);
        assertEquals(2, news.getAdapter().getCount());
        // Position 1 and id 1 make this a tap on the second of the two news rows.
        news.performItemClick(news.getAdapter().getView(1, null, news), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("type", 0));
        assertFalse(detail.getStringExtra("newsContent").isEmpty());

        // A watch bound on the server after the tab has loaded appears only after the pull-down
        // refresh, and four watches then fill both pages with 2 + 2 cards.
        server.bindTerminal(PHONE, "SN009", "13900000009", "11");
        pullDown(fragment.getView().findViewById(R.id.psv));
        TestSupport.waitFor(() -> fragment.terminalList.size() == 4);
        assertEquals(4, cards().size());
    }

    @Test
    public void tappingAWatchMakesItTheCurrentOneAndOpensItsScreen() {
        openCustodyTab("11", "11");
        // The second watch is captured before the tap, because the tap reorders the server's
        // terminal list and rewrites the stored session.
        SignInResp.terminalInfo second = fragment.terminalList.get(1);
        cards().get(1).findViewById(R.id.rv_ter_avatar).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TerminalActivity.class.getName(), next.getComponent().getClassName());
        // select carries the tapped card's index, 1 here. Afterwards the server lists this watch
        // first among the account's terminals, and the session keeps only this one watch.
        assertEquals(1, next.getIntExtra("select", 0));
        assertEquals(second.getTerId(), server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE)
                .getAsJsonArray("terminals").get(0).getAsString());
        List<SignInResp.terminalInfo> stored = SessionManager.getUserInfo(main).getTerminalInfo();
        assertEquals(1, stored.size());
        assertEquals(second.getTerId(), stored.get(0).getTerId());
    }

    @Test
    public void aPartnerBrandWatchOffersTheApkDownloadOrOpensTheInstalledApp() {
        // Only the app for the brand-22 watch is installed, so the brand-21 card offers a download
        // and the brand-22 card offers to open the installed app.
        install("com.nenglong.jxhd.client.yxt2.activity");
        openCustodyTab("21", "22");
        cards().get(0).findViewById(R.id.rv_ter_avatar).performClick();
        // Accepting the download prompt must enqueue a DownloadManager request, and the first row
        // of a query over all downloads must carry the client's apk URI.
        assertEquals("检测到您未安装乐智客户端，是否需要下载？", confirm());
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor downloads = dm.query(new DownloadManager.Query());
        assertTrue(downloads.moveToFirst());
        assertEquals("http://dl.ctxy.cn/Public/Download/62/yxt.apk",
                downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)));
        long id = downloads.getLong(downloads.getColumnIndex(DownloadManager.COLUMN_ID));
        // The shadow request is marked successful and the completion broadcast is sent by hand.
        // After idling, the app must start an install intent of the apk MIME type for the file
        // under download/.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/download/yxt.apk"));

        // The card of the installed app opens it once confirmed; the started intent only has to
        // target that app's package.
        cards().get(1).findViewById(R.id.rv_ter_avatar).performClick();
        assertEquals("是否要打开能龙客户端？", confirm());
        assertEquals("com.nenglong.jxhd.client.yxt2.activity",
                shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theGreenNetworkAppOpensSignedInWithATokenStoredOnTheServer() {
        install("com.gwchina.tylw.parent");
        openCustodyTab("23");
        cards().get(0).findViewById(R.id.rv_ter_avatar).performClick();
        assertEquals("是否要打开绿网客户端？", confirm());
        // The wait covers the server round trip between the confirmation and the start of the
        // partner activity, which must carry the user's phone and the account's current server
        // token as extras.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals("com.gwchina.tylw.parent.activity.AccessScyddActivity", partner.getComponent().getClassName());
        assertEquals(PHONE, partner.getStringExtra("user"));
        assertEquals(server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE).get("token").getAsString(),
                partner.getStringExtra("token"));
    }

    @Test
    public void removingAWatchDropsItsCardAndUnbindsIt() {
        openCustodyTab("11", "11", "11");
        // Card 0 belongs to entry 0 of terminalList, so this terId is the one that must vanish
        // from the server's list, and the confirmation names the watch by the name shown on its
        // card.
        String removed = fragment.terminalList.get(0).getTerId();
        cards().get(0).findViewById(R.id.ib_ter_remove).performClick();
        assertEquals("是否要移除终端\"宝贝\"？", confirm());
        TestSupport.waitFor(() -> fragment.terminalList.size() == 2);
        assertEquals(2, cards().size());
        JsonArray left = server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE).getAsJsonArray("terminals");
        assertEquals(2, left.size());
        assertFalse(left.toString().contains(removed));
        // no list at all gives one empty page, as an empty list does
        fragment.terminalAdapter.setTerminals(null);
        assertEquals(1, fragment.terminalAdapter.getCount());
        // leaving the tab for good ends the pager's automatic scrolling
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // commitNow removes the fragment synchronously, so this check sees the handler after the
        // fragment's teardown has run.
        assertFalse(fragment.handler.hasCallbacks(fragment.autoScrollTask));
    }
}
