package com.belladex.puzzlestar.custody;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.belladex.puzzlestar.R;

final class TerminalIndicatorListener implements OnPageChangeListener {
    final CustodyFragment fragment;

    TerminalIndicatorListener(CustodyFragment fragment) {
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
        // Same rule as the ad dots, for the terminal pager: only the dot at the selected position
        // is focused, all others reset.
        for (int i = 0; i < this.fragment.terminalDots.size(); i++)
            if (i == position)
                this.fragment.terminalDots.get(i).setImageResource(R.drawable.cicular_dot_selected);
            else
                this.fragment.terminalDots.get(i).setImageResource(R.drawable.cicular_dot_normal);
    }
}
