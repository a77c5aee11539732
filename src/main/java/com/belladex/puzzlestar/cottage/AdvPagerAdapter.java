/*
 * Supplies the banner ViewPager with pages that are built elsewhere. setData hands over the image
 * views and the matching ad records, instantiateItem adds a view to the pager with a click
 * listener bound to its position, and destroyItem removes it again. Pager state is neither saved
 * nor restored.
 */
package com.belladex.puzzlestar.cottage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belladex.puzzlestar.http.resp.AdvListResp;

import java.util.List;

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

	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}

	public final int getCount() {
		// Before setData is called the pager sees zero pages.
		return this.views == null ? 0 : this.views.size();
	}

	public final int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
		// so a new banner list replaces the old views.
		return POSITION_NONE;
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(this.views.get(position));
		this.views.get(position).setOnClickListener(
				new AdvItemClickListener(this, position));
		return this.views.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void restoreState(Parcelable state,
			ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}
}
