/*
 * Click handler for a family row's action button. It closes that row's swipe layout, then passes
 * the SickData that fillValues stored in the button's tag to the fragment's promptFamilyPhone.
 */
package com.belladex.puzzlestar.cottage.sicklist;

import android.view.View;

import com.belladex.puzzlestar.http.resp.GetWantHomeResp.SickData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class ActionClickListener implements View.OnClickListener {
    final SickListAdapter adapter;
    private final SwipeLayout swipeLayout;

    ActionClickListener(SickListAdapter adapter, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        adapter.fragment.promptFamilyPhone((SickData) v.getTag());
    }
}
