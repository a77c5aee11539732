/*
 * Receives the common menu list for the quick-add screen, hides the loading indicator and hands
 * the data to the activity's adapter. On error it hides loading and shows the status message.
 */
package com.belladex.puzzlestar.home;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.GetAppCommonMenuResp;

final class MenuLoadListener implements HttpEventListener {
	final MenuQuickAddActivity activity;
	
	MenuLoadListener(MenuQuickAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRequestFinish(Object response) {
		// The response must be a GetAppCommonMenuResp; any other type throws before loading is
		// hidden.
		GetAppCommonMenuResp resp = (GetAppCommonMenuResp) response;
		activity.hideLoading();
		activity.menuAdapter.setMenus(resp.getData());
	}
	
	@Override
	public final void onResponseError(int errorCode, String message) {
		activity.hideLoading();
		activity.showStatusMessage(errorCode, message);
	}
}
