/*
 * Moves the fragment's banner forward one page and schedules itself again after 6 seconds. It does
 * nothing while autoScrollPaused is set or no adapter exists.
 */
package com.belladex.puzzlestar.cottage;

final class CottageAutoScrollTask implements Runnable {
	final CottageFragment fragment;

	CottageAutoScrollTask(CottageFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		if ((this.fragment.bannerAdapter != null) && (!this.fragment.autoScrollPaused)) {
			// On the last page, for example item 2 of 3 pages, it jumps to page 0 without
			// animation.
			if (this.fragment.bannerPager.getAdapter().getCount() == 1 + this.fragment.bannerPager
					.getCurrentItem()) {
				this.fragment.bannerPager.setCurrentItem(0, false);
			} else {
				this.fragment.bannerPager.setCurrentItem(1 + this.fragment.bannerPager
						.getCurrentItem(), true);
			}
			// Pending posts are removed first, so only one run stays queued. When paused, nothing
			// is reposted until bannerTask is posted again.
			this.fragment.handler.removeCallbacks(this.fragment.bannerTask);
			this.fragment.handler.postDelayed(this.fragment.bannerTask, 6000L);
		}
	}
}
