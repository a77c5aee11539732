/*
 * Handles the title-bar add button on the alarm list by opening HandleAlarmClockActivity in add
 * mode.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AddAlarmClickListener implements View.OnClickListener {

	final AlarmClockActivity activity;

	AddAlarmClickListener(AlarmClockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent mIntent = new Intent();
		mIntent.setClass(activity, HandleAlarmClockActivity.class);
		Bundle mBundle = new Bundle();
		// An "alarm" value of 0 tells the editor to start blank and to send an add request instead
		// of an update.
		mBundle.putInt("alarm", 0);
		mIntent.putExtras(mBundle);
		// Request code 0 is the code onActivityResult checks before it reloads the list.
		activity.startActivityForResult(mIntent, 0);


	}
}
