package com.belladex.puzzlestar;

import android.content.Intent;
import android.os.Looper;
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
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideWhoseButtonOpensTheMainScreen() {
        Intent guideIntent = launch();
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, guideIntent).setup().get();
        View enter = guide.findViewById(R.id.wg_btn);
        enter.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SessionManager.isGuideShown(guide));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
