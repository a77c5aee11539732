/*
 * Deletes the alarm bound to a row's delete button.
 */
package com.belladex.puzzlestar.custody.terminal.setting.alarm;

import android.view.View;

import com.belladex.puzzlestar.http.resp.AlarmClockResp.AlarmData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class AlarmDeleteClickListener implements View.OnClickListener {

	final AlarmListAdapter adapter;
	private final SwipeLayout swipeLayout;


	AlarmDeleteClickListener(AlarmListAdapter adapter,
			SwipeLayout swipeLayout) {
		super();
		this.adapter = adapter;
		this.swipeLayout = swipeLayout;
	}



	@Override
	public final void onClick(View v) {
		// The row is closed first so it does not stay swiped open. The alarm comes from the button
		// tag that fillValues sets, and the row disappears only after the server confirms the
		// delete.
		swipeLayout.close();
		adapter.activity.deleteAlarm((AlarmData) v.getTag());
	}
}
