/*
 * Stores the selected page in PhotoActivity.currentPage and updates the page label with a
 * one-based number and the adapter's total; scroll events are ignored.
 */
package com.belladex.puzzlestar.image;

import android.support.v4.view.ViewPager;

import com.belladex.puzzlestar.R;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
  final PhotoActivity activity;

  PhotoPageChangeListener(PhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public final void onPageSelected(int position) {
    // Kept zero-based as the pager reports it; only the label adds one, so position 0 shows as
    // page 1.
    activity.currentPage = position;
    activity.pageText.setText(activity.getString(R.string.page,
                                                 position + 1,
                                                         activity.viewPager.getAdapter()
                                                                           .getCount()));
  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }
}
