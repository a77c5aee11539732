/*
 * Feeds a view pager one ImageDetailFragment per image path, built on demand from the path at that
 * position.
 */
package com.belladex.puzzlestar.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

final class ImagePagerAdapter extends FragmentStatePagerAdapter {
  final ImagePageViewerActivity activity;

  /** 图片地址列表 */
  private ArrayList<String> imagePaths;

  public ImagePagerAdapter(ImagePageViewerActivity activity, FragmentManager fm,
                           ArrayList imagePaths) {
    super(fm);
    this.activity = activity;
    // The raw ArrayList is kept as a list of strings unchecked; a non-string element fails only
    // when its page is built.
    this.imagePaths = imagePaths;
  }

  @Override
  public final int getCount() {
    return imagePaths == null ? 0 : imagePaths.size();
  }

  @Override
  public final Fragment getItem(int position) {
    return ImageDetailFragment.newInstance(imagePaths.get(position));
  }

}
