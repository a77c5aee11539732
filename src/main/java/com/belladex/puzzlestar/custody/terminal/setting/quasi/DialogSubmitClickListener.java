/*
 * Confirm-button handler for the entry dialog that checks the name and number fields before
 * anything is sent, then passes both values as strings to the fragment's callback; it doesn't
 * dismiss the dialog itself.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.text.TextUtils;
import android.view.View;

final class DialogSubmitClickListener implements View.OnClickListener {

    final QuasiDialogFragment fragment;

    DialogSubmitClickListener(QuasiDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Checks run in order, so at most one field is flagged per click: with both empty only the
        // name shows the error. The callback is read only on this last branch, so it has to be set
        // before confirm is pressed.
        if(TextUtils.isEmpty(fragment.nameEdit.getText()))
            fragment.nameEdit.setError("不能为空");
        else if(TextUtils.isEmpty(fragment.phoneEdit.getText()))
            fragment.phoneEdit.setError("不能为空");
        else
            fragment.callback.onSubmit(fragment.nameEdit.getText().toString(),
                    fragment.phoneEdit.getText().toString());
    }
}
