/*
 * Opens HandleEnclosureActivity in add mode: the "enclosure" extra is 0 and no item is passed.
 * Request code 0 makes EnclosureActivity reload its list when the editor returns RESULT_OK.
 */
package com.belladex.puzzlestar.custody.terminal.location.enclosure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AddClickListener implements View.OnClickListener {
    final EnclosureActivity activity;

    AddClickListener(EnclosureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HandleEnclosureActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("enclosure", 0);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 0);
    }
}
