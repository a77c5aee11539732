/*
 * Handles a row's delete button. It closes the row's swipe layout, then passes the EnclosureData
 * that fillValues stored as the button's tag to EnclosureActivity.deleteEnclosure.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.view.View;

import com.belladex.puzzlestar.http.resp.EnclosureResp.EnclosureData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class DeleteClickListener implements View.OnClickListener {
    final EnclosureAdapter adapter;
    private final SwipeLayout layout;

    DeleteClickListener(EnclosureAdapter adapter, SwipeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.close();
        adapter.activity.deleteEnclosure((EnclosureData) v.getTag());
    }
}
