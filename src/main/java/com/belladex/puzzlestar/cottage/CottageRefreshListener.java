/*
 * After a request succeeds, it hides the loading view and reloads the fragment list chosen by the
 * flag given at construction. On failure it hides loading and shows the status message.
 */
package com.belladex.puzzlestar.cottage;

import cn.elviren.lib.app.http.HttpEventListener;

final class CottageRefreshListener implements HttpEventListener {
	final CottageFragment fragment;
	private final int requestFlag;

	CottageRefreshListener(CottageFragment fragment,
			int requestFlag) {
		this.fragment = fragment;
		this.requestFlag = requestFlag;
	}

	public final void onRequestFinish(Object obj) {
		this.fragment.hideLoading();
		this.fragment.loadList(this.requestFlag);
	}

	public final void onResponseError(int statusCode, String message) {
		this.fragment.hideLoading();
		this.fragment.showStatusMessage(statusCode, message);
	}
}
