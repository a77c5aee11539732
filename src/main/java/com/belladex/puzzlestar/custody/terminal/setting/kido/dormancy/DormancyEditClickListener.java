/*
 * Handles a dormancy row's edit button. It closes that row's swipe, then passes the entry from the
 * button's tag to the activity's openEditor. DormancyAdapter.fillValues sets that tag, so the
 * editor opens for the entry the row currently shows.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.view.View;

import com.belladex.puzzlestar.http.resp.KiDoDormancyResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class DormancyEditClickListener implements View.OnClickListener {

    private final SwipeLayout layout;

    final DormancyAdapter adapter;

    DormancyEditClickListener(DormancyAdapter adapter, SwipeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.close();
        adapter.activity.openEditor((KiDoDormancyResp.KiDoDormancyData) (view.getTag()));
    }
}
