/*
 * On a row tap, reads the position from the label's tag, hands that entry to any selection
 * listener, then starts the animated dismiss.
 */
package com.belladex.puzzlestar.view;

import android.view.View;

final class MovetItemClickListener implements View.OnClickListener {
	
	final MovetSelectDialog dialog;
	
	
	MovetItemClickListener(MovetSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		if (dialog.movetListener != null) {
			dialog.movetListener.onMovetSelected(dialog.items.get(position));
		}
		dialog.dismiss();
	}

}
