/*
 * Keeps the viewer activity's page label in step with the pager. It formats the page string with a
 * one-based page number and the adapter's count.
 */
package com.belladex.puzzlestar.image;

import android.support.v4.view.ViewPager;

import com.belladex.puzzlestar.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
  final ImagePageViewerActivity activity;

  PageChangeListener(ImagePageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public final void onPageSelected(int position) {
    // Positions start at 0, so selecting position 2 of 5 formats the string with 3 and 5.
    activity.pageText.setText(activity.getString(R.string.page,
                                                 position + 1,
                                                         activity.viewPager.getAdapter()
                                                                           .getCount()));
  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }
}
