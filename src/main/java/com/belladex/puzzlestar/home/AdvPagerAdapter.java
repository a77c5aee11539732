/*
 * Feeds a ViewPager with advert views. The matching advert records are kept alongside them, and
 * AdvClickListener reads those records by page position. Each page view gets a fresh click
 * listener every time it is instantiated, and destroying a page only detaches it from the
 * container.
 */
package com.belladex.puzzlestar.home;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belladex.puzzlestar.http.resp.AdvListResp;

import java.util.List;

final class AdvPagerAdapter extends PagerAdapter {
	final HomeFragment fragment;
	
	AdvPagerAdapter(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	private List<View> views;
	
	List<AdvListResp.AdvListData> advList;
	
	/**
	 * Both lists are kept by reference and must stay aligned by index, since a tap on page i reads
	 * advList entry i. No redraw is triggered here, so the caller must notify the adapter itself.
	 */
	public void setAdvData(List<View> views, List<AdvListResp.AdvListData> advList) {
		this.views = views;
		this.advList = advList;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	@Override
	public int getCount() {
		return views == null? 0 : views.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every current page as gone on a data change, so all
		// pages are rebuilt from the views list.
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		// The listener is replaced on each instantiation, so a reused view always carries its
		// current position.
		views.get(position).setOnClickListener(new AdvClickListener(this, position));
		return views.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public Parcelable saveState() {
		return null;
	}
	
	@Override
	public void startUpdate(View container) {
	}
}
