/*
 * Keeps the fragment's row of ad indicator dots in step with the ad pager: when a page is
 * selected, the dot at the same index gets the selected image and every other dot the normal one.
 */
package com.belladex.puzzlestar.custody;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.belladex.puzzlestar.R;

final class AdvIndicatorListener implements OnPageChangeListener {
    final CustodyFragment fragment;

    AdvIndicatorListener(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Dots and pages share indices, so a position past the last dot leaves every dot normal.
        for (int i = 0; i < this.fragment.adDots.size(); i++)
            if (i == position)
                this.fragment.adDots.get(i).setImageResource(R.drawable.cicular_dot_selected);
            else
                this.fragment.adDots.get(i).setImageResource(R.drawable.cicular_dot_normal);
    }
}
