/*
 * Pager adapter that builds one full-size, fit-centred ImageView per local path and loads it
 * through Universal Image Loader. The view itself is the page key, so isViewFromObject is an
 * identity check and destroyItem removes exactly that view.
 */
package com.belladex.puzzlestar.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One zoom-free ImageView per picked picture, for PhotoActivity.
 */
final class PhotoPagerAdapter extends PagerAdapter {
  private final List<String> paths;

  PhotoPagerAdapter(List<String> paths) {
    this.paths = paths;
  }

  @Override
  public final int getCount() {
    return paths.size();
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the ImageView itself, so identity is enough to match a page to its
    // view.
    return view == object;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    ImageView imageView = new ImageView(container.getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // The view is in the container before loading starts, so the loader can display into an
    // attached view.
    container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                           ViewGroup.LayoutParams.MATCH_PARENT));
    ImageLoader.getInstance().displayImage("file://" + paths.get(position), imageView);
    return imageView;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
