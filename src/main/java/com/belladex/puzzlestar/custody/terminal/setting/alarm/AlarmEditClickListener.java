/*
 * Opens the editor for the alarm bound to a row's edit button.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.view.View;

import com.belladex.puzzlestar.http.resp.AlarmClockResp.AlarmData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class AlarmEditClickListener implements View.OnClickListener {

	final AlarmListAdapter adapter;
	private final SwipeLayout swipeLayout;

	AlarmEditClickListener(AlarmListAdapter adapter, SwipeLayout swipeLayout) {
		super();
		this.adapter = adapter;
		this.swipeLayout = swipeLayout;
	}

	@Override
	public final void onClick(View v) {
		// Closing the swipe first leaves the row at rest when the user comes back. The tag that
		// holds the AlarmData is set again by fillValues each time the row is bound.
		swipeLayout.close();
		adapter.activity.startEditAlarm((AlarmData) v.getTag());

	}
}
