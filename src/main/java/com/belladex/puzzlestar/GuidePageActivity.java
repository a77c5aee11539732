/*
 * Shows an intro pager with one full-screen image page for each drawable in guideBackgrounds, and
 * a row of indicator dots below it. GuidePagerAdapter receives the page views. The page-change
 * listener and the enter-button listener are both given this activity.
 */
package com.belladex.puzzlestar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
	private ViewPager viewPager;
	private LinearLayout dotsLayout;
	private GuidePagerAdapter pagerAdapter;
	Button enterButton;

	// 需要显示的图片源
	private int[] guideBackgrounds = { R.drawable.guide_page_01, R.drawable.guide_page_02, R.drawable.guide_page_03 };
	private List<View> pageViews = new ArrayList<View>();
	List<ImageView> dotViews = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pzst_ac_guide);
		enterButton = (Button) findViewById(R.id.wg_btn);
		viewPager = (ViewPager) findViewById(R.id.gp_vp);
		dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
		pagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
		// Builds one CENTER_CROP image page per drawable, three here.
		for (int i = 0; i < guideBackgrounds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(guideBackgrounds[i]);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			pageViews.add(imageView);
		}
		pagerAdapter.setPages(pageViews);
		pagerAdapter.notifyDataSetChanged();
		// Reads the adapter's count after setPages, so the number of dots follows the pages that
		// were just set.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			ImageView imageView = new ImageView(this);
			// Only the first dot starts selected, because the pager opens on page 0.
			if (i == 0) {
				imageView.setImageResource(R.drawable.pg_select);
			} else {
				imageView.setImageResource(R.drawable.pg_notselect);
			}
			// Left padding of 8dp, converted to pixels, spaces the dots apart.
			imageView.setPadding(PtrLocalDisplay.dp2px(8), 0, 0, 0);
			dotsLayout.addView(imageView);
			dotViews.add(imageView);
		}
		enterButton.setOnClickListener(new GuideEnterListener(this));
	}
}
