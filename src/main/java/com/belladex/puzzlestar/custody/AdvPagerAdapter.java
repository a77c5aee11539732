/*
 * Supplies the fragment's ad pager with prebuilt page views and the matching ad data, both handed
 * in together by setData. Each page is attached on demand and gets a click listener bound to its
 * index, which reads the ad at that same index. No page state is saved or restored.
 */
package com.belladex.puzzlestar.custody;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belladex.puzzlestar.http.resp.AdvListResp.AdvListData;

import java.util.List;

final class AdvPagerAdapter extends PagerAdapter {
    /**
     * Indexed in step with views: the listener for page i reads entry i.
     */
    List<AdvListData> advList;
    final CustodyFragment fragment;
    private List<View> views;

    AdvPagerAdapter(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Before setData is called the pager shows no pages.
        if (this.views == null)
            return 0;
        return this.views.size();
    }

    // Makes every page be rebuilt when the data set changes
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.views.get(position));
        // A fresh listener carrying this position is set each time the page is instantiated.
        this.views.get(position).setOnClickListener(new AdvClickListener(this, position));
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    public final void setData(List<View> views, List<AdvListData> advList) {
        this.views = views;
        this.advList = advList;
    }

    @Override
    public final void startUpdate(View container) {
    }
}
