/*
 * Mirrors the menu pager's position onto the menu dots: the selected index gets the focused
 * drawable and all others the unfocused one. Scroll callbacks are ignored.
 */
package com.belladex.puzzlestar.home;

import android.support.v4.view.ViewPager;

import com.belladex.puzzlestar.R;

final class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    MenuPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A position beyond the end of menuDots leaves every dot unfocused instead of failing.
     */
    public final void onPageSelected(int position) {
        for (int i = 0; i < fragment.menuDots.size(); i++) {
            if (i == position) {
                fragment.menuDots.get(i).setImageResource(R.drawable.page_indicator_focused);
            } else {
                fragment.menuDots.get(i).setImageResource(R.drawable.page_indicator_unfocused);
            }
        }
    }
}
