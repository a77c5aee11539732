/*
 * Closes the name dialog when its cancel button is clicked, discarding whatever was typed.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.view.View;

final class NameDialogCancelListener implements android.view.View.OnClickListener {
    final NameDialogFragment fragment;

    NameDialogCancelListener(NameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
