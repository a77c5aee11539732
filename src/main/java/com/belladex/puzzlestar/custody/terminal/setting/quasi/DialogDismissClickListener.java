/*
 * Click handler that closes the given QuasiDialogFragment without reading its fields or calling
 * its submit callback.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final QuasiDialogFragment fragment;

    DialogDismissClickListener(QuasiDialogFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
