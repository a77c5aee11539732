/*
 * Checks which SOAP calls carry the stored session. Before sign-in, GetVerifyCode carries none.
 * After sign-in it carries userKey and valiatedcode equal to the signed-in user's values, while
 * GetNewAppInfo, LoginByAccount, RegisterAccount and ForgetPassword carry neither. The file also
 * checks that the login password is not sent as typed and that requests reuse the existing Volley
 * network threads. server.lastCall returns the parameters of the latest call to a method, so each
 * request is awaited before its parameters are read.
 */
package com.belladex.puzzlestar.signin;

import android.content.Context;

import com.android.volley.NetworkDispatcher;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.http.request.AccountRegisterRequest;
import com.belladex.puzzlestar.http.request.CheckVersionRequest;
import com.belladex.puzzlestar.http.request.ForgetPasswordRequest;
import com.belladex.puzzlestar.http.request.GetCodeRequest;
import com.belladex.puzzlestar.http.request.LoginRequest;
import com.belladex.puzzlestar.http.resp.SignInResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** SoapRequest's rule: the stored session goes with every call except the four made before sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionParametersTest {

    private static final String PHONE = "13800000006";

    @Test
    public void theSessionGoesWithSignedInCallsButNotWithThePreSignInOnes() {
        BackendServer server = TestSupport.backend();
        Context app = RuntimeEnvironment.getApplication();
        // Sent with no session stored, so the parameter must be absent.
        new GetCodeRequest(app, null).getVerifyCode(PHONE);
        TestSupport.waitFor(() -> server.lastCall("GetVerifyCode") != null);
        assertFalse(server.lastCall("GetVerifyCode").containsKey("userKey"));

        SignInResp.UserData user = TestSupport.signIn(app, server, PHONE, "secret6");
        // The same request, now sent with a session, must gain the session keys.
        new GetCodeRequest(app, null).getVerifyCode(PHONE);
        new CheckVersionRequest(app, null).checkVersion("1.0.0");
        new LoginRequest(app, null).loginByAccount(PHONE, "secret6", "1.0.0");
        new AccountRegisterRequest(app, null).registerAccount("13800000007", "secret7", "123456");
        new ForgetPasswordRequest(app, null).forgetPassword(PHONE, "secret8", "123456");
        // The server method names of the version check, login, register and forget-password
        // requests above.
        List<String> preSignIn = List.of("GetNewAppInfo", "LoginByAccount", "RegisterAccount", "ForgetPassword");
        // Waits for all four calls and also for the second GetVerifyCode, recognised by its
        // userKey, because the first one without it is already recorded.
        TestSupport.waitFor(() -> preSignIn.stream().allMatch(m -> server.lastCall(m) != null)
                && server.lastCall("GetVerifyCode").containsKey("userKey"));

        Map<String, String> signedIn = server.lastCall("GetVerifyCode");
        assertEquals(user.getUserKey(), signedIn.get("userKey"));
        assertEquals(user.getValidationCode(), signedIn.get("valiatedcode"));
        for (String method : preSignIn) {
            assertFalse(method, server.lastCall(method).containsKey("userKey"));
            assertFalse(method, server.lastCall(method).containsKey("valiatedcode"));
        }
        // the password goes RSA-encrypted (platform "BC" provider), never as typed
        String sent = server.lastCall("LoginByAccount").get("password");
        // Over 100 characters shows the value was transformed; the typed password is seven.
        assertTrue(sent.length() > 100);
        assertNotEquals("secret6", sent);
    }

    @Test
    public void callsShareOneQueueAndStartNoNewThreads() {
        BackendServer server = TestSupport.backend();
        Context app = RuntimeEnvironment.getApplication();
        new GetCodeRequest(app, null).getVerifyCode(PHONE);
        TestSupport.waitFor(() -> server.lastCall("GetVerifyCode") != null);
        // Counted after one call has completed, so the dispatchers of the shared queue already
        // exist.
        long before = volleyThreads();
        new CheckVersionRequest(app, null).checkVersion("1.0.0");
        new ForgetPasswordRequest(app, null).forgetPassword(PHONE, "secret8", "123456");
        TestSupport.waitFor(() -> server.lastCall("GetNewAppInfo") != null && server.lastCall("ForgetPassword") != null);
        // Equal counts mean the later requests started no new NetworkDispatcher threads.
        assertEquals(before, volleyThreads());
    }

    /**
     * Counts the live threads that are Volley NetworkDispatcher instances.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
