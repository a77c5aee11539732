/*
 * Rebuilds the home ad carousel from an ad-list response. It clears the fragment's ad pages, dots
 * and indicator row, then creates one center-cropped ImageView per returned ad, with the image
 * loaded asynchronously using the fragment's imageOptions. If nothing came back, it falls back to
 * a single placeholder page. It hands the pages to the adapter and then adds one indicator dot per
 * adapter page, with the first dot focused.
 */
package com.belladex.puzzlestar.home;

import android.widget.ImageView;

import cn.elviren.lib.app.http.HttpEventListener;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.AdvListResp;

final class AdvListResponseListener implements HttpEventListener {
    final HomeFragment fragment;
    
    AdvListResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    

    public final void onRequestFinish(Object item) {
        AdvListResp advList = (AdvListResp)item;

        // All three are cleared together so that a refresh does not append to the previous pages
        // and dots.
        fragment.adViews.clear();
        fragment.adDots.clear();
        fragment.adIndicator.removeAllViews();

        if (advList.getData() != null) {
            for (int i = 0; i < advList.getData().size(); i++) {
                ImageView adView = new ImageView(fragment.getActivity());
                ImageLoader.getInstance().displayImage(advList.getData().get(i).getAdUrl(), adView,
                    fragment.imageOptions);
                adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                fragment.adViews.add(adView);
            }
        }

        // This keeps the pager from ever having zero pages: with null or empty data the carousel
        // shows one default image.
        if (fragment.adViews.size() == 0) {
            ImageView adView = new ImageView(fragment.getActivity());
            adView.setBackgroundResource(R.drawable.default_image);
            adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            fragment.adViews.add(adView);
        }

        fragment.adAdapter.setAdvData(fragment.adViews, advList.getData());
        fragment.adAdapter.notifyDataSetChanged();

        // Dots are counted from the adapter rather than the data, so the placeholder case still
        // gets exactly one dot.
        for (int i = 0; i < fragment.adAdapter.getCount(); i++) {
            ImageView iv = new ImageView(fragment.getActivity());
            if (i == 0) {
                iv.setImageResource(R.drawable.page_indicator_focused);
            } else {
                iv.setImageResource(R.drawable.page_indicator_unfocused);
            }
            iv.setPadding(PtrLocalDisplay.dp2px(8), 0, 0, 0);
            fragment.adIndicator.addView(iv);
            fragment.adDots.add(iv);
        }
    }
    
    public final void onResponseError(int status, String message) {}
}
