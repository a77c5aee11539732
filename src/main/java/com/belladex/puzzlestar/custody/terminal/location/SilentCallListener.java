package com.belladex.puzzlestar.custody.terminal.location;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.CommResp;

/**
 * Result of the silent call command.
 */
final class SilentCallListener implements HttpEventListener<CommResp> {

	final LocationFragment fragment;

	SilentCallListener(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestFinish(CommResp resp) {
		fragment.hideLoading();
		fragment.showToast("监听指令已发送，手表将拨打该号码");
	}

	@Override
	public void onResponseError(int status, String message) {
		fragment.hideLoading();
		fragment.showStatusMessage(status, message);
	}

}
