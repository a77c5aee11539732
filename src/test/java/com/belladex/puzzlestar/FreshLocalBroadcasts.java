/*
 * Clears LocalBroadcastManager's private static mInstance field by reflection, so the next
 * getInstance call builds a manager around the current Application. If the field is missing or
 * cannot be set, the run stops with IllegalStateException instead of letting tests share the old
 * manager.
 */
package com.belladex.puzzlestar;

import android.support.v4.content.LocalBroadcastManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Gives every test a new LocalBroadcastManager, as a new process would have. The manager is a
 * process-wide singleton that keeps the context and the receivers of the first Application; in a
 * JVM that runs many tests, the Application of a later test (and its INVITATION receiver) would
 * otherwise work through the first test's. Robolectric calls this before it creates the
 * Application of each test (registered in META-INF/services).
 */
public final class FreshLocalBroadcasts implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // The first argument is null because the field is static.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
