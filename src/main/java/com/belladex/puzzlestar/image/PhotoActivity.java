/*
 * Preview of the pictures already picked, paged from a copy of the shared Bimp.selectedPaths list.
 * It starts at the intent's "position" and shows a 1-based "n/total" label. The page-change
 * listener receives this activity to update the label and currentPage. The back button simply
 * finishes.
 */
package com.belladex.puzzlestar.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

import java.util.ArrayList;

import cn.elviren.lib.app.utils.Bimp;

/**
 * 预览已选图片: pages through the picked pictures (Bimp.selectedPaths), starting at the extra "position",
 * with a "n/total" label.
 */
public class PhotoActivity extends Activity {
  ViewPager viewPager;
  TextView pageText;
  int currentPage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo);
    currentPage = getIntent().getIntExtra("position", 0);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    // The copy fixes the page count for this screen, so later changes to the shared list do not
    // alter the pager under it.
    viewPager.setAdapter(new PhotoPagerAdapter(new ArrayList<String>(Bimp.selectedPaths)));
    pageText = (TextView) findViewById(R.id.indicator);
    viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
    // Set once here for the start page, e.g. position 0 of 4 shows 1 and 4.
    pageText.setText(getString(R.string.page, currentPage + 1,
                               viewPager.getAdapter().getCount()));
    viewPager.setCurrentItem(currentPage);
  }

  /**
   * 返回 (android:onClick in the layout)
   */
  public void exitAction(View v) {
    finish();
  }
}
