/*
 * Handles the dialog's cancel button. It notifies the callback first and then dismisses, so
 * setCallback must have been called before the dialog is shown.
 */
package com.belladex.puzzlestar.custody.terminal.setting.mosquito;

import android.view.View;

final class MosquitoCancelClickListener implements View.OnClickListener {

    final MosquitoDialogFragment fragment;

    MosquitoCancelClickListener(MosquitoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onCancel();
        fragment.dismiss();
    }
}
