package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.view.View;

import com.belladex.puzzlestar.http.resp.PositioningResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class PositioningEditClickListener implements View.OnClickListener {

    private final SwipeLayout layout;

    final PositioningAdapter adapter;

    PositioningEditClickListener(PositioningAdapter adapter, SwipeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.close();
        adapter.activity.openEditor((PositioningResp.PositioningData)(view.getTag()));
    }
}
