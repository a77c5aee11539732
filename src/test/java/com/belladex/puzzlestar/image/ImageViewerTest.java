/*
 * Drives the picture screens: the paged viewer that loads pictures by URL, with its tap-to-close
 * and long-press save, and the failure message for a picture that cannot be loaded. It also covers
 * the pager over locally picked files and the grid picker's cap of seven pictures.
 * Bimp.selectedPaths is a static list shared by the picker and PhotoActivity, so it is cleared
 * before and after every test to keep picks from one test out of the next. The viewer helper
 * builds the launching intent, shownPage waits for the visible page's bitmap, and touch makes a
 * press of a chosen length, so one helper gives both a tap and a long press.
 */
package com.belladex.puzzlestar.image;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;

import cn.elviren.lib.app.utils.Bimp;
import cn.elviren.lib.app.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture viewers (from the stand-in's pictures and from picked files) and the picker's limit. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /**
     * Base address on the backend; each test appends a picture name to it.
     */
    private static final String IMG = "http://api.example:8060/img/";

    @Before
    public void setUp() {
        // The returned server is not kept; the call is made only so the viewer has a backend to
        // fetch its pictures from.
        TestSupport.backend();
        Bimp.selectedPaths.clear();
    }

    @After
    public void tearDown() {
        Bimp.selectedPaths.clear();
    }

    /**
     * Passes the URL list and the starting index through the two extras the activity reads, and
     * runs it through setup so its pager and first page exist.
     */
    private static ImagePageViewerActivity viewer(int index, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePageViewerActivity.class);
        intent.putStringArrayListExtra(ImagePageViewerActivity.EXTRA_IMAGE_URLS, new ArrayList<String>(List.of(urls)));
        intent.putExtra(ImagePageViewerActivity.EXTRA_IMAGE_INDEX, index);
        return Robolectric.buildActivity(ImagePageViewerActivity.class, intent).setup().get();
    }

    /** The page fragment shown now, once its picture has loaded. */
    private static ImageDetailFragment shownPage(ImagePageViewerActivity viewer) {
        // A one-element array lets the lambda record the match, because a lambda cannot assign a
        // local variable.
        ImageDetailFragment[] page = {null};
        TestSupport.waitFor(() -> {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                ImageDetailFragment d = (ImageDetailFragment) f;
                // Only the page the pager marks as visible counts, and only once its bitmap is
                // set; neighbouring pages the pager keeps alive are skipped.
                if (d.getUserVisibleHint() && d.bitmap != null) {
                    page[0] = d;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Sends a down event, lets the main looper run for pressMillis so a long-press timer can fire,
     * then sends the up event and idles one more second for click or dialog handlers. At 50 ms
     * this acts as a tap; at 1500 ms it passes the long-press timeout.
     */
    private static void touch(View view, long pressMillis) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(view.getContext().getMainLooper()).idleFor(Duration.ofMillis(pressMillis));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + pressMillis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(view.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theViewerPagesThroughThePicturesWithItsPageTextAndATapClosesIt() {
        ImagePageViewerActivity viewer = viewer(1, IMG + "news_1.png", IMG + "news_2.png", IMG + "news_3.png");
        TextView pageText = (TextView) viewer.findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // Index 1 of three pictures shows as 2/3, so the indicator counts from one.
        assertEquals("2/3", pageText.getText().toString());
        assertEquals(IMG + "news_2.png", shownPage(viewer).imagePath);
        assertEquals(200, shownPage(viewer).bitmap.getWidth()); // the stand-in's news picture

        pager.setCurrentItem(2);
        assertEquals("3/3", pageText.getText().toString());
        // A short tap on the shown picture closes the viewer.
        touch(shownPage(viewer).imageView, 50);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aLongPressSavesTheShownPicture() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with storage
        ImagePageViewerActivity viewer = viewer(0, IMG + "news_1.png");
        // A 1500 ms press counts as a long press and opens the save dialog.
        touch(shownPage(viewer).imageView, 1500);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存到本地", save.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An always-true condition only gives pending work a turn before the toast is read.
        TestSupport.waitFor(() -> true);
        assertEquals("已经保存到" + FileUtils.SDPATH + "news_1.png", ShadowToast.getTextOfLatestToast());
        // The file itself must exist with content; the toast alone is not enough.
        assertTrue(new File(FileUtils.SDPATH, "news_1.png").length() > 0);
        assertFalse(viewer.isFinishing());

        // a save that fails (a folder holds the name) is not reported as saved
        new File(FileUtils.SDPATH, "news_2.png").mkdirs();
        // Records the toast count before the second save so the check below can show that no new
        // toast appeared.
        int toasts = ShadowToast.shownToastCount();
        ImagePageViewerActivity other = viewer(0, IMG + "news_2.png");
        touch(shownPage(other).imageView, 1500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(other.getMainLooper()).idle();
        // The count is unchanged, so the failing save showed no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aPictureThatCannotBeHadSaysSo() {
        ImagePageViewerActivity viewer = viewer(0, IMG + "missing.jpg");
        // The backend has no picture at this name, so the test passes once the read-failure toast
        // text appears.
        TestSupport.waitFor(() -> "图片读取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePickedPicturesPageWithTheirPageTextAndBackCloses() throws Exception {
        // Copies a bundled drawable into two real files so PhotoActivity has decodable pictures at
        // the picked paths.
        for (String name : new String[] {"a.png", "b.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
            Files.copy(Paths.get("src/main/res/drawable/default_image.png"), f.toPath());
            Bimp.selectedPaths.add(f.getPath());
        }
        // position 1 opens the pager on the second picked file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("position", 1);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        TextView pageText = (TextView) photos.findViewById(R.id.indicator);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.viewpager);
        // Opening at index 1 of two files shows 2/2.
        assertEquals("2/2", pageText.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals("1/2", pageText.getText().toString());
        // The exit button closes the pager screen.
        photos.findViewById(R.id.photo_bt_exit).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void thePickerStopsAtSevenPicturesWithItsMessage() {
        for (int i = 0; i < 6; i++) {
            // Six earlier picks leave room for exactly one more under the limit of seven.
            Bimp.selectedPaths.add("/sdcard/old" + i + ".jpg"); // picked before
        }
        ArrayList<ImageItem> folder = new ArrayList<ImageItem>();
        for (String path : new String[] {"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.imagePath = path;
            folder.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class).putExtra("imagelist", folder);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        GridView cells = (GridView) grid.findViewById(R.id.gridview);
        // Makes the grid create its cells so getChildAt returns real views.
        shadowOf(cells).populateItems();
        cells.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        // The first click makes seven picks; the second would be an eighth and is refused.
        cells.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("最多选择7张", ShadowToast.getTextOfLatestToast());
        // The button counts only the pick made in this grid, one, not the six made before.
        assertEquals("完成(1)", ((TextView) grid.findViewById(R.id.btn_ok)).getText().toString());
        // The refused picture stays unselected.
        assertFalse(folder.get(1).isSelected);
        // unticking a picture at the limit counts it off the button
        cells.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        shadowOf(grid.getMainLooper()).idle();
        // With no picks left from this grid, the button shows no count.
        assertEquals("完成", ((TextView) grid.findViewById(R.id.btn_ok)).getText().toString());
    }
}
