/*
 * Static registry of live screens, added when they are created and removed when they are
 * destroyed.
 */
package com.belladex.puzzlestar.store;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录当前存活的界面，BaseActivity创建时加入、销毁时移除。
 */
public final class ActivityRegistry {

    /**
     * Holds strong references, so a screen stays reachable until removeActivity is called for it.
     */
    private static final List<Activity> activities = new LinkedList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first entry equal to the argument; an absent activity leaves the list
        // unchanged.
        activities.remove(activity);
    }
}
