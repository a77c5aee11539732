/*
 * Click handler on the list screen's title icon that opens the dormancy editor in add mode and
 * waits for its result.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AddDormancyClickListener implements View.OnClickListener {

	final DormancyActivity activity;
	
	AddDormancyClickListener(DormancyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, HandleDormancyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("dormancy", 0);
		intent.putExtras(bundle);
		// Request code 0 is the one the list screen's result handler reloads on.
		activity.startActivityForResult(intent, 0);
	}

}
