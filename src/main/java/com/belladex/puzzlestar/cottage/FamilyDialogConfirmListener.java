package com.belladex.puzzlestar.cottage;

import android.text.TextUtils;
import android.view.View;

final class FamilyDialogConfirmListener implements View.OnClickListener {
	final FamilyDialogFragment dialog;

	public final void onClick(View v) {
		// An empty number shows an error and keeps the dialog open. Otherwise the number and the
		// "flg" argument go to the listener before the dialog closes.
		if (TextUtils.isEmpty(this.dialog.phoneInput.getText())) {
			this.dialog.phoneInput.setError("不能为空");
		} else {
			this.dialog.listener.onInput(this.dialog.phoneInput.getText().toString(), this.dialog
					.getArguments().getInt("flg"));
			this.dialog.dismiss();
		}
	}

	FamilyDialogConfirmListener(FamilyDialogFragment dialog) {
		this.dialog = dialog;
	}
}
