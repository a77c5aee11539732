/*
 * Handles the name dialog's confirm button: empty input is marked with an error and nothing is
 * sent, otherwise the entered text goes to the fragment's submit callback.
 */
package com.belladex.puzzlestar.custody.terminal.setting;

import android.text.TextUtils;
import android.view.View;

final class NameDialogConfirmListener implements android.view.View.OnClickListener {
    final NameDialogFragment fragment;


    NameDialogConfirmListener(NameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.isEmpty treats null and zero-length text as empty; whitespace-only input still
        // passes.
        if (TextUtils.isEmpty(this.fragment.nameInput.getText())) {
            this.fragment.nameInput.setError("不能为空");
            return;
        }

        // Requires setListener to have been called before the user confirms; the dialog itself
        // stays open here.
        this.fragment.listener.onNameSubmitted(this.fragment.nameInput.getText().toString());
    }
}
