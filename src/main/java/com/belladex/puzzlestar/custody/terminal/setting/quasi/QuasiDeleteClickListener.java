package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.view.View;

import com.belladex.puzzlestar.http.resp.QuasiResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

/**
 * Closes the swipe, then removes the row item in the view's tag through deleteQuasi.
 */
final class QuasiDeleteClickListener implements View.OnClickListener {

    private final SwipeLayout swipeLayout;
    final QuasiAdapter adapter;

    QuasiDeleteClickListener(QuasiAdapter adapter, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void onClick(View v) {
        swipeLayout.close();
        adapter.activity.deleteQuasi((QuasiResp.QuasiData) v.getTag());
    }
}
