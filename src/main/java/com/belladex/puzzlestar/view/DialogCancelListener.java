/*
 * Attached in the selection dialog's constructor to run on cancel, from the back key or the cancel
 * row; its body performs no action.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MovetSelectDialog dialog;

	DialogCancelListener(MovetSelectDialog movetSelectDialog) {
		this.dialog = movetSelectDialog;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (this.dialog.movetListener != null) {
			// nothing is reported to the listener on cancel
		}
	}
}
