package com.belladex.puzzlestar.cottage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belladex.puzzlestar.http.resp.AdvListResp;

import java.util.List;

/**
 * views are the page views. advList holds the matching ad data and is null or empty when only the
 * placeholder page exists.
 */
final class AdvPagerAdapter extends PagerAdapter {
	final CottageFragment fragment;
	private List<View> views;
	List<AdvListResp.AdvListData> advList;

	AdvPagerAdapter(CottageFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(List<View> views,
			List<AdvListResp.AdvListData> advList) {
		this.views = views;
		this.advList = advList;
	}

	public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		paramViewGroup.removeView((View) paramObject);
	}

	public final int getCount() {
		return this.views == null ? 0 : this.views.size();
	}

	public final int getItemPosition(Object paramObject) {
		// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so new views
		// replace the old ones.
		return POSITION_NONE;
	}

	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		// The stored view itself is added, and its click listener is rebound with this position.
		paramViewGroup.addView(this.views.get(paramInt));
		this.views.get(paramInt).setOnClickListener(
				new AdvItemClickListener(this, paramInt));
		return this.views.get(paramInt);
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		// Each page's key object is its own view.
		return paramView == paramObject;
	}

	public final void restoreState(Parcelable paramParcelable,
			ClassLoader paramClassLoader) {
	}

	/**
	 * No pager state is saved or restored.
	 */
	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View paramView) {
	}
}
