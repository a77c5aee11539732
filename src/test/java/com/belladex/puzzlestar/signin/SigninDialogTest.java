/*
 * Drives MainActivity under Robolectric with nobody signed in and checks the phone plus SMS code
 * sign-in dialog it shows: the code request against the backend, the countdown on the get-code
 * text, the refusals for a bad number, an unticked agreement and a wrong code, a successful first
 * sign-in, and the privacy link that opens MyWebActivity. Every test starts from
 * openMainSignedOut, which takes the backend from TestSupport and waits until the fragment tagged
 * "SIGNIN_DIALOG_TAG" exists and has a view. The helpers dialog(), view() and type() all reach
 * widgets through that fragment, so they work only while it is attached. Results are read from the
 * backend's state, from SessionManager and from the activity's views.
 */
package com.belladex.puzzlestar.signin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.MyWebActivity;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone + SMS code sign-in dialog that MainActivity opens when nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class SigninDialogTest {

    /**
     * One number serves every test, and the backend's issued code and created account are looked
     * up under it.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void openMainSignedOut() {
        server = TestSupport.backend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both parts are needed because view() calls getView(); a dialog that is added but not yet
        // inflated would make the helpers fail.
        TestSupport.waitFor(() -> dialog() != null && dialog().getView() != null);
    }

    private SigninDialogFragment dialog() {
        // findFragmentByTag gives null once the dialog is dismissed, and the sign-in test relies
        // on that to see the dialog close.
        return (SigninDialogFragment) main.getSupportFragmentManager().findFragmentByTag("SIGNIN_DIALOG_TAG");
    }

    private View view(int id) {
        // After dismissal dialog() is null, so this throws a NullPointerException; call it only
        // while the dialog is showing.
        return dialog().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void requestCode() {
        type(R.id.signin_dialog_edit_mobile, PHONE);
        view(R.id.signin_dialog_txt_getcode).performClick();
        // Waits for the code to exist on the backend and for the get-code text to stop being
        // clickable, which shows the countdown has started; later steps read both.
        TestSupport.waitFor(() -> server.smsCode(PHONE) != null && !view(R.id.signin_dialog_txt_getcode).isClickable());
    }

    @Test
    public void firstSignInWithSmsCodeCreatesTheAccountAndShowsItInTheMenu() {
        requestCode();
        TextView getCode = (TextView) view(R.id.signin_dialog_txt_getcode);
        // The regex takes three digits from 110 to 129 followed by the unit character, so it
        // tolerates a few ticks having passed before the check.
        assertTrue(getCode.getText().toString().matches("1[12]\\d秒"));
        // Advances the main looper clock by 120 seconds, past the whole countdown, so the label
        // resets and the text becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        // Types the code the backend actually issued, so the submit can succeed.
        type(R.id.signin_dialog_edit_code, server.smsCode(PHONE));
        // Without the ticked agreement the submit is refused before anything is sent, as the next
        // test shows.
        view(R.id.signin_dialog_check_agree).performClick();
        view(R.id.signin_dialog_btn_submit).performClick();
        TestSupport.waitFor(() -> dialog() == null);

        // The account must exist on the backend under the number, be stored in the session, and
        // show in the menu header with the sign-out button visible.
        assertTrue(server.state().getAsJsonObject("accounts").has(PHONE));
        assertEquals(PHONE, SessionManager.getUserInfo(main).getAccount());
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.menu_header_text2)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_sign_out).getVisibility());
    }

    @Test
    public void theDialogRefusesABadNumberAnUntickedAgreementAndAWrongCode() {
        // A five-digit number is refused on the device: the field gets an error and the backend
        // issues no code for it.
        type(R.id.signin_dialog_edit_mobile, "12345");
        view(R.id.signin_dialog_txt_getcode).performClick();
        assertEquals("请输入合法的手机号码", ((EditText) view(R.id.signin_dialog_edit_mobile)).getError().toString());
        assertNull(server.smsCode("12345"));

        requestCode();
        // Picks a code that cannot match the issued one. If the backend sent "000000", the test
        // types "111111", otherwise "000000".
        type(R.id.signin_dialog_edit_code, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        view(R.id.signin_dialog_btn_submit).performClick();
        // This is asserted right after the click, so the agreement refusal is shown at once, with
        // no server round trip.
        assertEquals("请先阅读并同意《云语通用户协议》", ShadowToast.getTextOfLatestToast());

        // The box starts unticked, so one click ticks it and the next submit reaches the code
        // check.
        view(R.id.signin_dialog_check_agree).performClick();
        view(R.id.signin_dialog_btn_submit).performClick();
        // The wrong-code toast arrives only after the backend answers, hence the wait rather than
        // an immediate assertion.
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no stored user and keeps the dialog attached.
        assertNull(SessionManager.getUserInfo(main));
        assertTrue(dialog().isAdded());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPageInTheWebScreen() throws IOException {
        view(R.id.signin_dialog_txt_privacy).performClick();
        // getNextStartedActivity returns the intent MainActivity started without launching it, so
        // the test builds MyWebActivity from that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), intent.getComponent().getClassName());

        MyWebActivity web = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        assertEquals("服务条款及隐私政策", ((TextView) web.findViewById(R.id.title_bar_title_left_name)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://interface.service.example:8060/doc/privacyprotocol.html", url);
        // The page must really be served over HTTP and answer with status 200, not just be the URL
        // the WebView was given.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // the page's confirm() waits for OK or Cancel; the back key leaves it open
        WebView page = (WebView) web.findViewById(R.id.webview);
        // Stands in for the page's pending confirm() call; its outcome is read back through its
        // shadow.
        JsResult result = new JsResult(null);
        // Calls the activity's WebChromeClient directly, as the WebView would when the page runs
        // confirm().
        shadowOf(page).getWebChromeClient().onJsConfirm(page, url, "继续？", result);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.onBackPressed();
        // The back key must not dismiss the prompt, because the page would otherwise get neither
        // OK nor Cancel.
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so the button's click handling has completed before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(result).wasCancelled());
    }
}
