/*
 * Forwards a click on its view to the enclosure activity so that activity shows its submit panel;
 * it keeps no other state.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.view.View;

final class EnclosureButtonListener implements View.OnClickListener {
    final HandleEnclosureActivity activity;

    EnclosureButtonListener(HandleEnclosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSubmitPanel();
    }
}
