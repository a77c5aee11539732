/*
 * Submits the positioning form. Only after validateInput succeeds does it read the "positioning"
 * extra again, calling submitNew for 0 and submitEdit otherwise, which matches the mode chosen in
 * onCreate.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.view.View;

final class HandleSubmitClickListener implements View.OnClickListener {

    final HandlePositioningActivity activity;

    HandleSubmitClickListener(HandlePositioningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            if (activity.getIntent().getExtras().getInt("positioning") == 0) {
                activity.submitNew();
            } else {
                activity.submitEdit();
            }
        }
    }
}
