/*
 * Drives the app from its manifest launcher through the welcome screen and the guide pager into
 * the main screen, building each activity from the intent the one before it started. launch() runs
 * twice. The first time it reaches the guide. The second time comes after the guide's button has
 * stored the guide-shown flag through SessionManager, and that stored flag is what sends the
 * second launch straight to MainActivity. The assertions must therefore keep their order: the flag
 * is written by the click before the final launch reads it.
 */
package com.belladex.puzzlestar;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belladex.puzzlestar.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the manifest's launcher opens the guide on first run, the main screen after it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launch() {
        // Resolves the intent the system would use for the launcher icon, so the test also checks
        // that the manifest points its launcher at WelcomeActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        // The welcome screen moves on only when the main looper's clock advances; three seconds of
        // idle time runs its delayed step, after which it must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so each call returns only the
        // start made by this welcome instance.
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideWhoseButtonOpensTheMainScreen() {
        Intent guideIntent = launch();
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, guideIntent).setup().get();
        View enter = guide.findViewById(R.id.wg_btn);
        assertEquals(3, guide.dotViews.size());
        // Dots after the first carry a left padding of 8 dp in pixels: at density 1.0 that is 8
        // px, and at 1.5 it is 12.
        assertEquals(Math.round(8 * guide.getResources().getDisplayMetrics().density), guide.dotViews.get(1).getPaddingLeft());
        // The enter button is hidden on every page but the last of the three.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.gp_vp)).setCurrentItem(2);
        // Idling lets the page-change listener run before the dot drawables and the button's
        // visibility are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pg_select, shadowOf(guide.dotViews.get(2).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pg_notselect, shadowOf(guide.dotViews.get(0).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The click must have stored the flag by the time MainActivity is started, or the launch
        // below would show the guide again.
        assertTrue(SessionManager.isGuideShown(guide));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertTrue(main.findViewById(R.id.home_text).isSelected());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
