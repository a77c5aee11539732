/*
 * Opens HandleKiDoDormancyActivity in add mode when the title's add icon is tapped. The "dormancy"
 * extra 0 makes the editor start blank, and request code 0 lets KiDoDormancyActivity reload its
 * list when the editor returns RESULT_OK.
 */
package com.belladex.puzzlestar.custody.terminal.setting.kido.dormancy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AddClickListener implements View.OnClickListener {
    final KiDoDormancyActivity activity;

    AddClickListener(KiDoDormancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HandleKiDoDormancyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("dormancy", 0);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
