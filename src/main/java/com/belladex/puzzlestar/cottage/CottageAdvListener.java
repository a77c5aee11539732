/*
 * Rebuilds the banner after an ad-list reply. It creates one image view per ad and loads each
 * picture by URL. When there are no ads it falls back to a single placeholder picture. It then
 * hands the views and ad records to the fragment's pager adapter and adds one indicator dot per
 * page. The lists and layout it shares with the fragment are cleared first, so each reply replaces
 * the previous banner. An error leaves the banner unchanged.
 */
package com.belladex.puzzlestar.cottage;

import android.widget.ImageView;

import cn.elviren.lib.app.http.HttpEventListener;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.AdvListResp;

final class CottageAdvListener implements HttpEventListener {
	final CottageFragment fragment;

	CottageAdvListener(CottageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onRequestFinish(Object obj) {
		AdvListResp advListResp = (AdvListResp) obj;
		this.fragment.bannerViews.clear();
		this.fragment.indicatorDots.clear();
		this.fragment.indicatorLayout.removeAllViews();
		if (advListResp.getData() != null) {
			for (int i = 0;; i++) {
				if (i >= advListResp.getData().size())
					break;
				ImageView adView = new ImageView(this.fragment
						.getActivity());
				ImageLoader.getInstance().displayImage(
						advListResp.getData().get(i).getAdUrl(),
						adView, this.fragment.imageOptions);
				adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				this.fragment.bannerViews.add(adView);
			}
		}
		// A missing or empty data list still yields one placeholder page, so zero ads gives one
		// page and one focused dot.
		if (this.fragment.bannerViews.size() == 0) {
			ImageView placeholderView = new ImageView(this.fragment
					.getActivity());
			placeholderView
					.setBackgroundResource(R.drawable.banner_kindergarten);
			placeholderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.fragment.bannerViews.add(placeholderView);
		}
		this.fragment.bannerAdapter.setData(this.fragment.bannerViews, advListResp.getData());
		this.fragment.bannerAdapter.notifyDataSetChanged();
		// The dots are counted from getCount, which is the number of banner views. The first dot
		// starts focused to match page 0.
		for (int j = 0;; j++) {
			if (j >= this.fragment.bannerAdapter.getCount())
				return;
			ImageView dotView = new ImageView(this.fragment
					.getActivity());
			if (j == 0) {
				dotView.setImageResource(R.drawable.dot_focus);
			} else {
				dotView.setImageResource(R.drawable.dot_blur);
			}
			// An 8 dp left padding spaces the dots apart.
			dotView.setPadding(PtrLocalDisplay.dp2px(8.0f), 0, 0, 0);
			this.fragment.indicatorLayout.addView(dotView);
			this.fragment.indicatorDots.add(dotView);
		}
	}

	public final void onResponseError(int statusCode, String message) {
	}
}
