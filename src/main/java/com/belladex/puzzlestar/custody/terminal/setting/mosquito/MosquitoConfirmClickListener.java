/*
 * Handles the dialog's confirm button. With an empty field, it marks the field with an error and
 * leaves the dialog open. Otherwise, it hands the typed text and the fragment's "state" argument
 * to the callback and dismisses.
 */
package com.belladex.puzzlestar.custody.terminal.setting.mosquito;

import android.text.TextUtils;
import android.view.View;

final class MosquitoConfirmClickListener implements View.OnClickListener {

    final MosquitoDialogFragment fragment;

    MosquitoConfirmClickListener(MosquitoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.inputText.getText())) {
            fragment.inputText.setError("不能为空");
        } else {
            // Needs an arguments bundle set on the fragment before it is shown; a missing "state"
            // key passes null.
            fragment.callback.onConfirm(fragment.inputText.getText().toString(), fragment.getArguments().getString("state"));
            fragment.dismiss();
        }
    }
}
