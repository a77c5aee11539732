/*
 * Handler for a row's edit button: it closes the row's swipe panel and opens the editor for the
 * entry the adapter last stored in the button's tag.
 */
package com.belladex.puzzlestar.custody.terminal.setting.dormancy;

import android.view.View;

import com.belladex.puzzlestar.http.resp.DormancyResp.DormancyData;
import com.belladex.puzzlestar.view.wedget.swipe.SwipeLayout;

final class EditClickListener implements View.OnClickListener {
	final DormancyAdapter adapter;
	private final SwipeLayout swipeLayout;

	EditClickListener(DormancyAdapter adapter, SwipeLayout swipeLayout) {
		this.adapter = adapter;
		this.swipeLayout = swipeLayout;

	}

	@Override
	public void onClick(View v) {
		swipeLayout.close();
		adapter.activity.openEditor((DormancyData) v.getTag());
	}

}
