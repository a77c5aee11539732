/*
 * Fills the fragment's advertisement pager from an ad-list response by rebuilding the shared
 * adViews, adDots and dot layout from scratch. Because it touches views, it must run on the UI
 * thread. It also needs onCreateView to have already created adDotsLayout and adPagerAdapter.
 * Error responses leave the current pages untouched.
 */
package com.belladex.puzzlestar.custody;

import android.widget.ImageView;

import cn.elviren.lib.app.http.HttpEventListener;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.AdvListResp;

final class CustodyAdvListCallback implements HttpEventListener {
    final CustodyFragment fragment;

    CustodyAdvListCallback(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinish(Object response) {

        AdvListResp resp = (AdvListResp) response;

        // All three are cleared together so the page views and dots are rebuilt in step with the
        // adapter.
        this.fragment.adViews.clear();
        this.fragment.adDots.clear();
        this.fragment.adDotsLayout.removeAllViews();

        ImageView adv;

        if (resp.getData() != null) {
            for (int i = 0; i < resp.getData().size(); i++) {
                adv = new ImageView(this.fragment.getActivity());

                ImageLoader.getInstance().displayImage(
                        resp.getData().get(i).getAdUrl(), 
                        adv, 
                        this.fragment.adImageOptions);
                adv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.fragment.adViews.add(adv);
            }
        }

        // With no ads, or null data, one placeholder page keeps the pager non-empty.
        if (this.fragment.adViews.size() == 0) {
            ImageView defAdView = new ImageView(this.fragment.getActivity());
            defAdView.setBackgroundResource(R.drawable.bg_default);
            defAdView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.fragment.adViews.add(defAdView);
        }

        this.fragment.adPagerAdapter.setData(this.fragment.adViews, resp.getData());
        this.fragment.adPagerAdapter.notifyDataSetChanged();

        // Dots follow the adapter's own count rather than adViews, and the first is marked
        // selected to match page 0.
        for (int i = 0; i < this.fragment.adPagerAdapter.getCount(); i++) {
            adv = new ImageView(this.fragment.getActivity());

            if (i == 0) {
                adv.setImageResource(R.drawable.cicular_dot_selected);
            } else {
                adv.setImageResource(R.drawable.cicular_dot_normal);
            }

            adv.setPadding(PtrLocalDisplay.dp2px(8), 0, 0, 0);

            this.fragment.adDotsLayout.addView(adv);

            this.fragment.adDots.add(adv);
        }

    }

    /**
     * Errors are ignored, so the previous ads and dots stay visible.
     */
    @Override
    public final void onResponseError(int status, String message) {
    }
}
