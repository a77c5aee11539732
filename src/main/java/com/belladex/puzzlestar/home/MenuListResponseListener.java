/*
 * Applies the shortcut-menu response. It finishes the pull-to-refresh gesture on both success and
 * error, gives the menu data to the adapter, then rebuilds the dot row. The row gets one dot per
 * adapter page, the first focused and each padded 8 dp on the left.
 */
package com.belladex.puzzlestar.home;

import android.widget.ImageView;

import cn.elviren.lib.app.http.HttpEventListener;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp;

final class MenuListResponseListener implements HttpEventListener {
    final HomeFragment fragment;

    MenuListResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRequestFinish(Object response) {
        GetAppCommonMenuResp menuList = (GetAppCommonMenuResp)response;
        fragment.pullRefresh.onRefreshComplete();
        fragment.menuAdapter.setMenus(menuList.getData());
        fragment.menuIndicator.removeAllViews();
        fragment.menuDots.clear();

        // The dot count is read from getCount after setMenus, so it matches the pages the pager
        // will show.
        for (int i = 0; i < fragment.menuAdapter.getCount(); i++) {
            ImageView iv = new ImageView(fragment.getActivity());
            if (i == 0) {
                iv.setImageResource(R.drawable.page_indicator_focused);
            } else {
                iv.setImageResource(R.drawable.page_indicator_unfocused);
            }
            iv.setPadding(PtrLocalDisplay.dp2px(8), 0, 0, 0);
            fragment.menuIndicator.addView(iv);
            fragment.menuDots.add(iv);
        }
    }

    public final void onResponseError(int status, String message) {
        fragment.pullRefresh.onRefreshComplete();
        fragment.showStatusMessage(status, message);
    }
}
