/*
 * Closes the quick-add menu screen when clicked, reporting RESULT_OK to the caller before
 * finishing.
 */
package com.belladex.puzzlestar.home;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final MenuQuickAddActivity activity;
	
	CancelClickListener(MenuQuickAddActivity menuQuickAddActivity) {
		this.activity = menuQuickAddActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
