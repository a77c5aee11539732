package com.belladex.puzzlestar.custody.terminal.location;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.TerminalLocationResp;

/**
 * Shows a location reply on the map. locateNow is true for a fix the user asked for, which is
 * also confirmed with a toast.
 */
final class LocationResultListener implements HttpEventListener<TerminalLocationResp> {

	final LocationFragment fragment;
	private final boolean locateNow;

	LocationResultListener(LocationFragment fragment, boolean locateNow) {
		this.fragment = fragment;
		this.locateNow = locateNow;
	}

	@Override
	public void onRequestFinish(TerminalLocationResp resp) {
		fragment.hideLoading();
		if (resp.getData() == null) {
			fragment.showToast("暂无定位信息");
			return;
		}
		fragment.showLocation(resp.getData());
		if (locateNow) {
			fragment.showToast("定位成功");
		}
	}

	@Override
	public void onResponseError(int status, String message) {
		fragment.hideLoading();
		fragment.showStatusMessage(status, message);
	}

}
