/*
 * Pull-to-refresh on the home scroll view reloads both the shortcut menus and the ad carousel.
 * Only the menu reply calls onRefreshComplete, so the spinner stops when the menus arrive.
 */
package com.belladex.puzzlestar.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MenuRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    MenuRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadMenuList();
        fragment.loadAds();
    }

}
