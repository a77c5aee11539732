/*
 * Helpers the tests call to set up state on the shared BackendServer and in SessionManager, and to
 * wait for asynchronous answers. backend() resets the server on every call, so a test that begins
 * with it starts empty. signIn and signedInWithWatch write to the backend first and then store the
 * session locally, in that order. waitFor interleaves real sleeping with advancing the main looper
 * because answers arrive on other threads but post their results to the looper.
 */
package com.belladex.puzzlestar;

import android.content.Context;
import android.os.Looper;

import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in, a signed-in account, and waiting for HTTP answers. */
public final class TestSupport {

    /**
     * Only static helpers; no instances.
     */
    private TestSupport() {
    }

    /** The backend stand-in, started once per JVM and emptied for each test. */
    public static BackendServer backend() {
        BackendServer server = BackendServer.start();
        // The reset runs on every call, so accounts, bindings and numbers from an earlier test
        // never reach the next one.
        server.reset();
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time because background answers take real time that the
        // looper's simulated clock does not measure.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Each round advances the looper clock by 10 ms to run due posted work and timers,
            // then sleeps 20 ms so other threads can deliver. A condition that already holds
            // returns without either step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle drains whatever the last answer posted, so the asserts that follow see a
        // settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the account on the backend and stores its session as a sign-in would. */
    public static SignInResp.UserData signIn(Context context, BackendServer server, String phone, String password) {
        server.addAccount(phone, password);
        // The account must already exist. The backend's sign-in answer is parsed into the same
        // UserData type the app stores.
        SignInResp.UserData user = new Gson().fromJson(server.signIn(phone), SignInResp.UserData.class);
        SessionManager.saveUserInfo(context, user);
        // Both the user info and the signed-in flag are written, matching what a real sign-in
        // leaves behind.
        SessionManager.saveSignedIn(context, true);
        return user;
    }

    /** A fresh backend with account 13800000001 signed in and holding watch W100 of the given brand (an rId of the data file). */
    public static BackendServer signedInWithWatch(String brandRId) {
        BackendServer server = backend();
        server.addAccount("13800000001", "secret1");
        // The watch is bound before the sign-in, so everything after signIn sees an account that
        // already holds it.
        server.bindTerminal("13800000001", "W100", "13900000001", brandRId);
        signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "secret1");
        return server;
    }
}
