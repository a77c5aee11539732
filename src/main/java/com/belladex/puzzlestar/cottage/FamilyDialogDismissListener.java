package com.belladex.puzzlestar.cottage;

import android.view.View;

final class FamilyDialogDismissListener implements View.OnClickListener {
	final FamilyDialogFragment dialog;

	FamilyDialogDismissListener(FamilyDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Closes the dialog without calling the listener, so no entry is added.
		this.dialog.dismiss();
	}
}
