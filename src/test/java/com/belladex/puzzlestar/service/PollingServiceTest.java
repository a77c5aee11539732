/*
 * Checks the two paths that start LocalService: destroying PollingService, after which a receiver
 * starts it, and setting up MainActivity. Both read the application's queue of started services,
 * so entries already in it must be drained or skipped first.
 */
package com.belladex.puzzlestar.service;

import android.app.Application;
import android.content.Intent;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.service.local.LocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Who starts the voice polling (LocalService): the main screen, and the receiver when PollingService stops. */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    @Test
    public void stoppingThePollStartsTheLocalServiceThroughTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // Empties the queue of services started during application startup, so the next entry is
        // the one caused by the destroy.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the application started for itself
        }
        Robolectric.buildService(PollingService.class).create().destroy();
        // peek leaves the entry in the queue, so getNextStartedService can then take it.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theMainScreenStartsTheVoicePolling() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        // Skips queued entries that have no component and stops at the first explicit one.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && started.getComponent() == null);
        assertEquals(LocalService.class.getName(), started.getComponent().getClassName());
    }
}
