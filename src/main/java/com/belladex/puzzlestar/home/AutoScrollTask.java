/*
 * Advances the ad pager one page per run while the fragment is not paused. From the last page it
 * jumps to the first without animation. It then reposts itself on the fragment's handler 6000 ms
 * later.
 */
package com.belladex.puzzlestar.home;

final class AutoScrollTask implements Runnable {
    final HomeFragment fragment;

    AutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (fragment.adAdapter != null && !fragment.isPaused) {
            if (fragment.adPager.getAdapter().getCount() == fragment.adPager
                    .getCurrentItem() + 1) {
                fragment.adPager.setCurrentItem(0, false);
            } else {
                fragment.adPager.setCurrentItem(
                        fragment.adPager.getCurrentItem() + 1, true);
            }
            // Removing before posting keeps at most one pending copy of the task in the handler
            // queue.
            fragment.handler.removeCallbacks(fragment.autoScrollTask);
            fragment.handler.postDelayed(fragment.autoScrollTask, 6000);
        }
    }

}
