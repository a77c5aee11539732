/*
 * Opens HandlePositioningActivity in add mode by passing 0 in the "positioning" extra and no item.
 * It uses request code 0, so a RESULT_OK return makes PositioningActivity reload its list.
 */
package com.belladex.puzzlestar.custody.terminal.setting.positioning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PositioningAddClickListener implements View.OnClickListener {

    final PositioningActivity activity;

    PositioningAddClickListener(PositioningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HandlePositioningActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("positioning", 0);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
