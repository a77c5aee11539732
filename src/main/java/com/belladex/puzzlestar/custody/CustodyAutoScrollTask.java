/*
 * Advances the terminal pager one page every six seconds, wrapping from the last page back to the
 * first without animation.
 */
package com.belladex.puzzlestar.custody;

final class CustodyAutoScrollTask implements Runnable {
    final CustodyFragment fragment;

    CustodyAutoScrollTask(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // When paused, the task does not repost itself, so the cycle stops until something posts
        // it again.
        if (this.fragment.newsAdapter != null && !this.fragment.autoScrollPaused) {
            if (this.fragment.terminalPager.getAdapter().getCount() == this.fragment.terminalPager.getCurrentItem() + 1) {
                this.fragment.terminalPager.setCurrentItem( 0, false );
            } else {
                this.fragment.terminalPager.setCurrentItem( this.fragment.terminalPager.getCurrentItem() + 1, true );
            }
            // Removing first keeps only one pending copy of the task on the handler.
            this.fragment.handler.removeCallbacks( this.fragment.autoScrollTask );
            this.fragment.handler.postDelayed( this.fragment.autoScrollTask, 6000L);
        }

    }
}
