/*
 * Handles the cancel row by calling cancel, which runs the dialog's cancel listener and then its
 * animated dismiss.
 */
package com.belladex.puzzlestar.view;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	final MovetSelectDialog dialog;

	DialogCancelClickListener(MovetSelectDialog movetSelectDialog) {
		this.dialog = movetSelectDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}

}
