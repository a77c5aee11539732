/*
 * Handles a pull-to-refresh on the fragment's scroll view by asking the fragment to reload its
 * terminal list and then its ads, in that order.
 */
package com.belladex.puzzlestar.custody;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class RefreshListener implements OnRefreshListener<ScrollView> {
    final CustodyFragment fragment;

    RefreshListener(CustodyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.loadTerminals();
        this.fragment.loadAds();
    }
}
