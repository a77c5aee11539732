/*
 * Handles the reply to a single menu toggle request on the quick-add screen. On success it hides
 * the loading indicator and flips the mark on the tapped row. On error it hides loading and shows
 * the status message, leaving the mark unchanged.
 */
package com.belladex.puzzlestar.home;

import android.view.View;
import android.widget.ImageView;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.R;

final class MenuItemSelectListener implements HttpEventListener {
	final MenuQuickAddActivity activity;
	private final View itemView;
	
	MenuItemSelectListener(MenuQuickAddActivity menuQuickAddActivity, View itemView) {
		this.activity = menuQuickAddActivity;
		this.itemView = itemView;
	}
	
	@Override
	public final void onRequestFinish(Object response) {
		activity.hideLoading();
		// 切换菜单勾选标志状态
		ImageView selectedMark = (ImageView) itemView.findViewById(R.id.selected_mark);
		// The response body is not read. Success alone flips the mark from its current on-screen
		// state, so a second successful reply for the same row flips it back.
		if (selectedMark.isSelected()) {
			selectedMark.setSelected(false);
		} else
			selectedMark.setSelected(true);
	}
	
	@Override
	public final void onResponseError(int errorCode, String message) {
		activity.hideLoading();
		activity.showStatusMessage(errorCode, message);
	}
}
