/*
 * Title submit action: it validates and builds the parameters first, and sends the request only
 * when buildSubmitParams returns true.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final HandleEnclosureActivity activity;

    SaveClickListener(HandleEnclosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.buildSubmitParams()) {
            activity.submit();
        }
    }
}
