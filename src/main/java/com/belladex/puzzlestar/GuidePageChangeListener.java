package com.belladex.puzzlestar;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时切换圆点，最后一页显示进入按钮。
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuidePageActivity activity;

	GuidePageChangeListener(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.dotViews.size(); i++) {
			activity.dotViews.get(i).setImageResource(i == position ? R.drawable.pg_select : R.drawable.pg_notselect);
		}
		activity.enterButton.setVisibility(position == activity.dotViews.size() - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
