/*
 * Keeps the indicator dots in step with the banner pager. On each page selection the dot at that
 * position shows as focused and every other dot as blurred. Scroll callbacks are ignored.
 */
package com.belladex.puzzlestar.cottage;

import android.support.v4.view.ViewPager;

import com.belladex.puzzlestar.R;

final class CottagePageChangeListener implements
		ViewPager.OnPageChangeListener {
	final CottageFragment fragment;

	CottagePageChangeListener(CottageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// A position with no matching dot leaves all dots blurred.
		for (int i = 0;; i++) {
			if (i >= this.fragment.indicatorDots.size())
				return;
			if (i == position) {
				this.fragment.indicatorDots.get(i).setImageResource(R.drawable.dot_focus);
			} else {
				this.fragment.indicatorDots.get(i).setImageResource(R.drawable.dot_blur);
			}
		}
	}
}
