package com.belladex.puzzlestar.cottage;

import android.text.TextUtils;
import android.view.View;

final class FamilyDialogConfirmListener implements View.OnClickListener {
	final FamilyDialogFragment dialog;

	public final void onClick(View paramView) {
		// An empty name shows an error and keeps the dialog open. Otherwise the name and the "flg"
		// argument go to inputCallback before the dialog closes.
		if (TextUtils.isEmpty(this.dialog.nameInput.getText())) {
			this.dialog.nameInput.setError("不能为空");
		} else {
			this.dialog.inputCallback.onInput(this.dialog.nameInput.getText().toString(), this.dialog
					.getArguments().getInt("flg"));
			this.dialog.dismiss();
		}
	}

	FamilyDialogConfirmListener(FamilyDialogFragment dialog) {
		this.dialog = dialog;
	}
}
