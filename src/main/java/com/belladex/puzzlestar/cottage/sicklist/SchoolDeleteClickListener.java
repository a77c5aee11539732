/*
 * Click handler for a school row's delete button. It closes that row's swipe layout, then passes
 * the SickData that fillValues stored in the button's tag to the fragment's deleteSchoolNumber.
 */
package com.belladex.puzzlestar.cottage.sicklist;

import android.view.View;

import com.belladex.puzzlestar.http.resp.GetWantHomeResp.SickData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class SchoolDeleteClickListener implements View.OnClickListener {
    final SchoolListAdapter adapter;
    private final SwipeLayout swipeLayout;

    SchoolDeleteClickListener(SchoolListAdapter adapter, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        adapter.fragment.deleteSchoolNumber((SickData) v.getTag());
    }
}
