/*
 * Submits the editor form when the title action is tapped. Nothing is sent unless validateInput
 * passes; then the intent's "dormancy" mode picks submitAdd for 0 and submitUpdate for any other
 * value.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final HandleKiDoDormancyActivity activity;

    SaveClickListener(HandleKiDoDormancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.validateInput()) {
            int mode = activity.getIntent().getExtras().getInt("dormancy");
            if (mode == 0) {
                activity.submitAdd();
            } else {
                activity.submitUpdate();
            }
        }
    }
}
