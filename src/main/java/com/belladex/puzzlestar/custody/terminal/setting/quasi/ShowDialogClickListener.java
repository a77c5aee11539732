/*
 * Opens the dialog in add mode (state 0) when the title icon is clicked. It stores the dialog in
 * the activity so a successful add can dismiss it, and gives it a DialogSubmitListener with no
 * entry, so confirm adds a new entry.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

    final QuasiActivity activity;

    ShowDialogClickListener(QuasiActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        activity.dialog = new QuasiDialogFragment();
        Bundle args = new Bundle();
        args.putInt("state", 0);
        activity.dialog.setArguments(args);
        activity.dialog.show(ft, "QuasiDialogFragment");
        activity.dialog.setCallback(new DialogSubmitListener(activity));
    }
}
