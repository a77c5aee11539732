/*
 * Drives MainActivity under Robolectric against the backend that TestSupport provides, checking
 * the tabs, the side-menu rows, the avatar change by camera or album, and the advert at start.
 * Before each test, setUp grants storage permission and installs a media store with one picture.
 * Helpers start the screen signed in or out, find shown views by their text, and walk the avatar
 * picker. assertAvatarShown waits until the upload's address reaches both the session and the
 * server's stored account, and until both avatar images hold a loaded picture.
 */
package com.belladex.puzzlestar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.home.NewsDetailActivity;
import com.belladex.puzzlestar.image.ImageGridActivity;
import com.belladex.puzzlestar.image.ImageListActivity;
import com.belladex.puzzlestar.integral.IntegralFragment;
import com.belladex.puzzlestar.menu.about.AboutActivity;
import com.belladex.puzzlestar.signin.SigninDialogFragment;
import com.belladex.puzzlestar.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own parts: tabs, the side menu, the avatar, the advert at start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The account used for sign-in; assertAvatarShown reads the server's state back under this
     * key.
     */
    private static final String PHONE = "13800000099";
    private static final String PASSWORD = "abc123";

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.backend();
        // Granted in every test, so checks for this permission succeed without a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under MediaStore.AUTHORITY, so the app's media store queries and calls in
        // every test go to this provider.
        Robolectric.buildContentProvider(MediaStoreWithOnePicture.class).create(MediaStore.AUTHORITY);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Takes a photo: the camera writes the picture where the app's photo path points. */
    private static Intent takePhoto(MainActivity main) throws Exception {
        pickAvatarSource(main, cn.elviren.lib.app.R.id.item_popupwindows_camera);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The activity must have chosen its photo path before starting the camera. The picture is
        // then copied to that path as the camera's output.
        assertTrue(main.photoPath, main.photoPath.endsWith(".jpg"));
        picture(new File(main.photoPath));
        return camera;
    }

    private MainActivity start(boolean signedIn) {
        if (signedIn) {
            TestSupport.signIn(app(), server, PHONE, PASSWORD);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        return main;
    }

    private static View text(View root, String text) {
        // contentEquals accepts any CharSequence, so spanned text matches too. isShown rules out
        // views hidden themselves or by an ancestor.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A drawable loaded from a picture, not one of the app's resources. */
    private static boolean loadedPicture(ImageView view) {
        Drawable d = view.getDrawable();
        // Robolectric reports -1 for a drawable not built from a resource id, so a placeholder
        // from the app's resources does not count.
        return d != null && shadowOf(d).getCreatedFromResId() == -1;
    }

    /** The device's media store with one picture, DCIM/kid.png, for the album. */
    public static final class MediaStoreWithOnePicture extends ContentProvider {
        /**
         * Static so a test can set it without a handle on the provider instance Robolectric
         * creates; tests set it before the app queries.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly one value per projection column, so a query with other than
            // four columns throws; values are matched to columns by position alone.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI gets an empty cursor with the same columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[] {"1", path, "b1", "DCIM"});
            }
            return cursor;
        }

        /** MediaStore.scanFile: a file handed to the camera becomes a media item. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Every call gets the same answer, item 2 under the external images URI, whatever
            // method or file it names.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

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

    /** A picture file at path, as the camera or the album leaves it. */
    private static String picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a later run write over a picture left at the same path.
        Files.copy(Paths.get("src/main/res/drawable/default_image.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    /** Opens the side menu and picks a source in the header's photo sheet. */
    private static void pickAvatarSource(MainActivity main, int sourceId) {
        // The menu is opened first, then the header's photo button is tapped; the newest dialog is
        // the sheet that tap showed.
        main.findViewById(R.id.menu_toggle).performClick();
        main.findViewById(R.id.shareBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(sourceId).performClick();
        // Picking a source must also dismiss the sheet.
        assertFalse(sheet.isShowing());
    }

    private void assertAvatarShown(MainActivity main) {
        // The app stores the new address when the upload's answer arrives, after the server holds it.
        TestSupport.waitFor(() -> !"".equals(SessionManager.getUserInfo(main).getuImgUrl()));
        // The expected address is read from the server's own account record, so the test does not
        // depend on how uploads are named.
        String url = server.state().getAsJsonObject("accounts").getAsJsonObject(PHONE).get("uImgUrl").getAsString();
        assertEquals(url, SessionManager.getUserInfo(main).getuImgUrl());
        // Both the menu header and the toggle must end up holding a loaded picture, not a resource
        // drawable.
        TestSupport.waitFor(() -> loadedPicture((ImageView) main.findViewById(R.id.menu_header_img))
                && loadedPicture((ImageView) main.findViewById(R.id.menu_toggle)));
    }

    @Test
    public void theIntegralTabShowsItsPage() {
        MainActivity main = start(true);
        main.findViewById(R.id.integral_tab).performClick();
        TestSupport.waitFor(() -> true);
        // Looked up by the class's simple name, the tag the test expects the activity to use when
        // adding it.
        Fragment integral = main.getSupportFragmentManager().findFragmentByTag(IntegralFragment.class.getSimpleName());
        assertTrue(integral.isVisible());
        assertTrue(main.findViewById(R.id.integral_text).isSelected());
        assertFalse(main.findViewById(R.id.home_text).isSelected());
        assertEquals("积分", text(main, R.id.title_bar_title_left_name));
        assertNotNull(text(integral.getView(), "暂无积分信息"));
    }

    @Test
    public void signedOutAnotherTabOnlyAsksForSignIn() {
        MainActivity main = start(false);
        // Counted before the tap because a signed-out start may already show a sign-in dialog; the
        // tap must add exactly one more.
        int dialogs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            dialogs += f instanceof SigninDialogFragment ? 1 : 0;
        }
        main.findViewById(R.id.integral_tab).performClick();
        TestSupport.waitFor(() -> true);
        int now = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            now += f instanceof SigninDialogFragment ? 1 : 0;
        }
        assertEquals(dialogs + 1, now);
        // The integral page is never added and the home tab stays selected.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(IntegralFragment.class.getSimpleName()));
        assertTrue(main.findViewById(R.id.home_text).isSelected());
    }

    @Test
    public void theShareRowHandsTheTextAndLinkToTheChooser() {
        MainActivity main = start(false);
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        // populateItems makes the ListView create its rows, so getChildAt returns them.
        shadowOf(menu).populateItems();
        assertEquals("分享给好友", ((TextView) menu.getChildAt(0).findViewById(R.id.menu_list_item_text)).getText().toString());
        shadowOf(menu).performItemClick(0);
        // The share row starts a chooser that wraps the SEND intent carrying the subject and text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("示例通信-守护星", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("给孩子的不只是守护星") && text.contains("http://down.app.example"));
    }

    @Test
    public void theAboutRowOpensAboutWithTheVersionAndTheVersionRowShowsIt() {
        MainActivity main = start(false);
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        shadowOf(menu).populateItems();
        assertEquals("版本信息   1.0", ((TextView) menu.getChildAt(2).findViewById(R.id.menu_list_item_text)).getText().toString());
        shadowOf(menu).performItemClick(2);
        // The version row (index 2) only shows the version and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(menu).performItemClick(1);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the exact intent the menu started.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", text(screen, R.id.title_bar_title_left_name));
        assertEquals("版本 1.0", text(screen, R.id.txt_version));
    }

    @Test
    public void theAvatarChangesToAPictureFromTheAlbum() throws Exception {
        // The picture file and the media store's path are in place before the activity starts.
        MediaStoreWithOnePicture.path = picture(new File(app().getExternalFilesDir(null), "DCIM/kid.png"));
        MainActivity main = start(true);
        pickAvatarSource(main, cn.elviren.lib.app.R.id.item_popupwindows_Photo);
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageListActivity.class.getName(), album.getComponent().getClassName());

        ImageListActivity folders = Robolectric.buildActivity(ImageListActivity.class, album).setup().get();
        ListView list = (ListView) folders.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        assertEquals("DCIM", ((TextView) list.getChildAt(0).findViewById(R.id.image_bucket_name)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent folder = shadowOf(folders).getNextStartedActivityForResult().intent;
        ImageGridActivity pictures = Robolectric.buildActivity(ImageGridActivity.class, folder).setup().get();
        GridView grid = (GridView) pictures.findViewById(R.id.gridview);
        shadowOf(grid).populateItems();
        // Tapping a thumbnail selects it; the test waits for the OK button's text to show one
        // selected.
        grid.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        TestSupport.waitFor(() -> "完成(1)".equals(text(pictures, R.id.btn_ok)));
        pictures.findViewById(R.id.btn_ok).performClick();
        Intent picked = shadowOf(pictures).getResultIntent();
        // The grid hands back the media store row's path unchanged.
        assertEquals(MediaStoreWithOnePicture.path, picked.getStringExtra("path"));

        // The activities are built separately, so each result is delivered by hand: the grid's
        // result goes to the folder list, which must finish, and the folder list's own result goes
        // to main.
        shadowOf(folders).receiveResult(folder, Activity.RESULT_OK, picked);
        assertTrue(folders.isFinishing());
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        assertAvatarShown(main);
    }

    @Test
    public void theAvatarChangesToAPhotoFromTheCamera() throws Exception {
        MainActivity main = start(true);
        Intent camera = takePhoto(main);
        // Null data: the picture already sits at the path passed in EXTRA_OUTPUT.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertAvatarShown(main);
    }

    @Test
    public void afterASignInInTheDialogTheAvatarChangesToo() throws Exception {
        // Signing in through the dialog needs an account the server knows, but no saved session.
        server.addAccount(PHONE, PASSWORD);
        MainActivity main = start(false);
        View form = main.getSupportFragmentManager().findFragmentByTag("SIGNIN_DIALOG_TAG").getView();
        ((EditText) form.findViewById(R.id.signin_dialog_edit_mobile)).setText(PHONE);
        form.findViewById(R.id.signin_dialog_txt_getcode).performClick();
        // The code is read from the server once the get-code request has reached it.
        TestSupport.waitFor(() -> server.smsCode(PHONE) != null);
        ((EditText) form.findViewById(R.id.signin_dialog_edit_code)).setText(server.smsCode(PHONE));
        ((CheckBox) form.findViewById(R.id.signin_dialog_check_agree)).setChecked(true);
        form.findViewById(R.id.signin_dialog_btn_submit).performClick();
        // The header's photo button turning visible is taken as the sign-in having finished.
        TestSupport.waitFor(() -> main.findViewById(R.id.shareBtn).getVisibility() == View.VISIBLE);

        Intent camera = takePhoto(main);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertAvatarShown(main);
    }

    @Test
    public void aRefusedAvatarUploadShowsTheServersMessage() throws Exception {
        MainActivity main = start(true);
        Intent camera = takePhoto(main);
        // The reset comes after the photo is taken, so only the upload meets the unknown session.
        server.reset(); // the session is no longer known
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored address stays empty.
        assertEquals("", SessionManager.getUserInfo(main).getuImgUrl());
    }

    @Test
    public void theStartAdvertShowsInADialogWhoseTapOpensIt() {
        MainActivity main = start(false);
        // With no advert on the server, the first start shows no advert dialog.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ALERT_DIALOG_TAG"));

        server.addAdvert("3", "开机广告", "http://api.example:8060/img/ad_start_1.png", "<h3>开学礼包</h3>");
        // A second activity is started after the advert is added, and this one is expected to show
        // it.
        MainActivity next = start(false);
        TestSupport.waitFor(() -> next.getSupportFragmentManager().findFragmentByTag("ALERT_DIALOG_TAG") != null);
        AdvertDialogFragment advert = (AdvertDialogFragment) next.getSupportFragmentManager().findFragmentByTag("ALERT_DIALOG_TAG");
        ImageView picture = (ImageView) advert.getView().findViewById(R.id.advert_image);
        TestSupport.waitFor(() -> loadedPicture(picture) && picture.getDrawable().getIntrinsicWidth() == 640);
        picture.performClick();
        TestSupport.waitFor(() -> true);
        // The tap must dismiss the dialog and open the detail screen, whose web view gets the
        // advert's HTML.
        assertFalse(advert.isAdded());
        Intent detail = shadowOf(next).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("广告详细", text(screen, R.id.title_bar_title_left_name));
        String page = shadowOf((WebView) screen.findViewById(R.id.news_detail_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>开学礼包</h3>"));
    }
}
