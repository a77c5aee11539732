/*
 * Handles a row's edit button. It closes the swipe layout first, then opens the editor through
 * EnclosureActivity.openEditor with the EnclosureData that fillValues set as the button's tag.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.view.View;

import com.belladex.puzzlestar.http.resp.EnclosureResp.EnclosureData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class EditClickListener implements View.OnClickListener {
    final EnclosureAdapter adapter;
    private final SwipeLayout layout;

    EditClickListener(EnclosureAdapter adapter, SwipeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.close();
        adapter.activity.openEditor((EnclosureData) v.getTag());
    }
}
