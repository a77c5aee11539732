/*
 * Click handler for a family row's delete button. It closes that row's swipe layout, then passes
 * the SickData that fillValues stored in the button's tag to the fragment's deleteFamilyNumber.
 */
package com.belladex.puzzlestar.cottage.sicklist;

import android.view.View;

import com.belladex.puzzlestar.http.resp.GetWantHomeResp.SickData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class DeleteClickListener implements View.OnClickListener {
    final SickListAdapter adapter;
    private final SwipeLayout swipeLayout;

    DeleteClickListener(SickListAdapter adapter, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        adapter.fragment.deleteFamilyNumber((SickData) v.getTag());
    }
}
