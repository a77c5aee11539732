package com.belladex.puzzlestar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器，每页一个View。
 */
final class GuidePagerAdapter extends PagerAdapter {

	final GuidePageActivity activity;

	private List<View> pages = new ArrayList<View>();

	GuidePagerAdapter(GuidePageActivity activity) {
		this.activity = activity;
	}

	final void setPages(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
