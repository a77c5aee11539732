package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.view.View;

import com.belladex.puzzlestar.http.resp.QuasiResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

/**
 * Closes the swipe, then opens the edit dialog for the row item in the view's tag.
 */
final class QuasiEditClickListener implements View.OnClickListener {

    final QuasiAdapter adapter;
    private final SwipeLayout swipeLayout;

    QuasiEditClickListener(QuasiAdapter adapter, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void onClick(View v) {
        swipeLayout.close();
        adapter.activity.showEditDialog((QuasiResp.QuasiData) v.getTag());
    }
}
