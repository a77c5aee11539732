package com.belladex.puzzlestar.cottage;

import android.support.v4.view.ViewPager;

import com.belladex.puzzlestar.R;

final class CottagePageChangeListener implements
		ViewPager.OnPageChangeListener {
	final CottageFragment fragment;

	CottagePageChangeListener(CottageFragment paramCottageFragment) {
		this.fragment = paramCottageFragment;
	}

	public final void onPageScrollStateChanged(int paramInt) {
	}

	public final void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	public final void onPageSelected(int paramInt) {
		// Only the dot at the selected position shows focus; all others show blur. A position past
		// the dot count highlights nothing.
		for (int i = 0;; i++) {
			if (i >= this.fragment.indicatorDots.size())
				return;
			if (i == paramInt) {
				this.fragment.indicatorDots.get(i).setImageResource(R.drawable.dot_focus);
			} else {
				this.fragment.indicatorDots.get(i).setImageResource(R.drawable.dot_blur);
			}
		}
	}
}
