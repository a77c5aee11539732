/*
 * Checks the healthy tab of MainActivity: the step chart, today's step count, and the watch list
 * that switches between watches. startWithWatches creates an account, binds one watch per brand
 * given, signs in and taps the tab; the brands chosen decide whether the tab opens at all. Bars
 * are read from the chart's data model. Today's count is read from the text ProgressView draws,
 * which needs the legacy graphics mode so the canvas shadow records drawn text. The list helpers
 * search view trees by exact text.
 */
package com.belladex.puzzlestar.healthy;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.view.MovetSelectDialog;
import com.belladex.puzzlestar.view.ProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The healthy tab (3) on the backend stand-in: today's steps, steps per day, the watch list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HealthyTabTest {

    private static final String PASSWORD = "abc123";

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        // Granting external-storage writes up front keeps permission prompts out of the screens
        // under test.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in an account whose watches have these brand rIds (of the data file), numbered 86200000000009n. */
    private MainActivity startWithWatches(String phone, String... brands) {
        // Each watch gets its position as a suffix: the i-th brand (from 0) gets i + 1 appended to
        // both the watch id and the number prefixes, so three brands give ids ending 1, 2 and 3.
        server.addAccount(phone, PASSWORD);
        for (int i = 0; i < brands.length; i++) {
            server.bindTerminal(phone, "86200000000009" + (i + 1), "1390000009" + (i + 1), brands[i]);
        }
        TestSupport.signIn(app(), server, phone, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.healthy_tab).performClick();
        TestSupport.waitFor(() -> true);
        return main;
    }

    /** The texts a view draws. */
    private static List<String> drawnText(View view) {
        // The view must already be laid out, because Bitmap.createBitmap refuses a width or height
        // of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The legacy canvas shadow keeps every drawText call, so the texts come back in the order
        // they were drawn.
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** Each bar as "title=steps". */
    private static List<String> bars(BarChartView chart) {
        // Pairs column i with the i-th bottom-axis label, so the axis must carry at least one
        // label per column. Only each column's first value is read, truncated to int.
        ColumnChartData data = chart.getColumnChartData();
        List<String> bars = new ArrayList<String>();
        for (int i = 0; i < data.getColumns().size(); i++) {
            Column column = data.getColumns().get(i);
            AxisValue title = data.getAxisXBottom().getValues().get(i);
            bars.add(new String(title.getLabelAsChars()) + "=" + (int) column.getValues().get(0).getValue());
        }
        return bars;
    }

    /** "dd日" of today minus daysAgo. */
    private static String day(int daysAgo) {
        // The long constant keeps daysAgo * 86400000 from overflowing int. For example, day(1)
        // formats the time 24 hours ago in the default time zone as two-digit day plus "日".
        return new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)) + "日";
    }

    /**
     * Depth-first search returning the first TextView whose text equals this exactly.
     * contentEquals compares any CharSequence, styled text included.
     */
    private static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps "设备列表" and returns the rows of the watch list it opens. */
    private static View watchList(View action) {
        // Remembers the current latest dialog, so the wait only ends on a new list dialog and not
        // on one left from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        action.performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MovetSelectDialog
                && ShadowDialog.getLatestDialog() != before);
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items_listview);
        // Rows become child views only once populated, and text() needs them as children to find a
        // row.
        shadowOf(rows).populateItems();
        return rows;
    }

    @Test
    public void theTabShowsTodaysStepsAndTheDaysAndTheWatchListSwitchesTheDays() {
        MainActivity main = startWithWatches("13800000009", "11", "12", "31");
        BarChartView chart = (BarChartView) main.findViewById(R.id.chart);
        // The first watch's data gives seven daily bars, oldest first, labelled by day of month.
        TestSupport.waitFor(() -> chart.getColumnChartData().getColumns().size() == 7);
        assertEquals(List.of(day(6) + "=3200", day(5) + "=5400", day(4) + "=4100", day(3) + "=6800",
                day(2) + "=7200", day(1) + "=2500", day(0) + "=4600"), bars(chart));
        ProgressView steps = (ProgressView) main.findViewById(R.id.progress_view);
        // Today's count is found among the strings the progress view draws, not in a TextView.
        TestSupport.waitFor(() -> drawnText(steps).contains("4600"));
        assertEquals("健康", ((TextView) main.findViewById(R.id.title_bar_title_left_name)).getText().toString());

        View list = main.findViewById(R.id.bottomlinearLayout);
        assertNotNull(text(list, "设备列表"));
        View rows = watchList(list);
        assertNotNull(text(rows, "宝贝(KidoWatch)"));
        assertNotNull(text(rows, "宝贝(易指星)"));
        // Choosing another watch in the list reloads the chart with that watch's three days.
        text(rows, "宝贝(帮帮熊)").performClick();
        TestSupport.waitFor(() -> chart.getColumnChartData().getColumns().size() == 3);
        assertEquals(List.of(day(2) + "=1200", day(1) + "=800", day(0) + "=1500"), bars(chart));

        // Choosing a refused brand shows the refusal toast and leaves the chart as it was, still
        // three bars.
        text(watchList(list), "宝贝(易指星)").performClick();
        assertEquals("当前品牌终端不支持该功能", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        assertEquals(3, chart.getColumnChartData().getColumns().size());
    }

    @Test
    public void theTabIsRefusedForTheBrandsItNamesAndWithoutAWatch() {
        // The first bound watch is of a refused brand, so the tab is refused at once: no chart
        // view exists, and home stays selected.
        MainActivity main = startWithWatches("13800000019", "31", "11");
        assertEquals("当前品牌终端不支持该功能", ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.chart));
        assertTrue(main.findViewById(R.id.home_text).isSelected()); // home stays the current tab
        // Clearing toasts makes the next assertion prove the repeated tap raised a new toast.
        ShadowToast.reset();
        main.findViewById(R.id.healthy_tab).performClick();
        assertEquals("当前品牌终端不支持该功能", ShadowToast.getTextOfLatestToast());

        // An account with no watches gets a different refusal and likewise no chart.
        main = startWithWatches("13800000029");
        assertEquals("您还没有正在使用中的终端", ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.chart));
    }
}
