/*
 * Full-screen pager over a list of picture URLs or paths, with a 1-based "n/total" label. The
 * start index comes from the intent, but after recreation the saved index wins. The page-change
 * listener receives this activity, and onSaveInstanceState stores the current page for the next
 * onCreate.
 */
package com.belladex.puzzlestar.image;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.ArrayList;

/**
 * 图片浏览: pages through the pictures in the extra "image_urls" (an ArrayList of URLs or file
 * paths), starting at the extra "image_index", with a "n/total" label.
 */
public class ImagePageViewerActivity extends FragmentActivity {
  /**
   * Intent keys that callers use to pass the list and the start page.
   */
  public static final String EXTRA_IMAGE_URLS = "image_urls";
  public static final String EXTRA_IMAGE_INDEX = "image_index";

  ViewPager viewPager;
  TextView pageText;
  private int pagerPosition;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_page_viewer);
    // With no index extra the viewer starts at the first picture.
    pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
    ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
    viewPager = (ViewPager) findViewById(R.id.pager);
    viewPager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager(), urls));
    pageText = (TextView) findViewById(R.id.indicator);
    viewPager.addOnPageChangeListener(new PageChangeListener(this));
    // Read after the intent value so a rotated or restored screen returns to the page it showed,
    // not the one it was opened with.
    if (savedInstanceState != null) {
      pagerPosition = savedInstanceState.getInt(EXTRA_IMAGE_INDEX, pagerPosition);
    }
    // The label is 1-based: index 2 in a list of 5 shows the page string with 3 and 5.
    pageText.setText(getString(R.string.page, pagerPosition + 1,
                               viewPager.getAdapter().getCount()));
    viewPager.setCurrentItem(pagerPosition);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(EXTRA_IMAGE_INDEX, viewPager.getCurrentItem());
  }
}
