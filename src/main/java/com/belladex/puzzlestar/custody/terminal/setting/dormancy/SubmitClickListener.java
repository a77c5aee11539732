/*
 * Handler for the editor's submit button: it sends nothing unless collectParams succeeds, then
 * picks the add or edit request from the "dormancy" extra.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

	final HandleDormancyActivity activity;
	
	SubmitClickListener(HandleDormancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.collectParams()) {
			if (activity.getIntent().getExtras().getInt("dormancy") == 0) {
				activity.submitAdd();
			} else {
				activity.submitEdit();
			}
		}
	}

}
