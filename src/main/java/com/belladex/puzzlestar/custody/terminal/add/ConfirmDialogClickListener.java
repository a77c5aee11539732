/*
 * OK-button handler of the confirmation dialog from showAlert; it runs the same confirmSubmit path
 * as a submit that needs no confirmation.
 */
package com.belladex.puzzlestar.custody.terminal.add;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements
		DialogInterface.OnClickListener {

	final AddTerminalActivity activity;

	ConfirmDialogClickListener(AddTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmSubmit();

	}

}
