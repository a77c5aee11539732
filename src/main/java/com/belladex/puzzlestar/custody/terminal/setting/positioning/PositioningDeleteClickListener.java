/*
 * Delete action for one positioning row. PositioningAdapter.createView creates one per row, and
 * the entry to delete comes from the tag that fillValues puts on the button.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.view.View;

import com.belladex.puzzlestar.http.resp.PositioningResp;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

/**
 * Closes the row's swipe, then asks the activity to remove that row's entry.
 */
final class PositioningDeleteClickListener implements View.OnClickListener {

    /**
     * The SwipeLayout of the row this button sits in, fixed at createView. Closing it hides the
     * swiped-open buttons before the delete request starts.
     */
    private final SwipeLayout swipeLayout;
    final PositioningAdapter adapter;

    PositioningDeleteClickListener(PositioningAdapter adapter, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void onClick(View v) {
        // The entry is read from the clicked view's tag at click time, not from a stored field.
        swipeLayout.close();
        adapter.activity.deleteItem((PositioningResp.PositioningData) v.getTag());
    }
}
