/*
 * When the request finishes, it hides loading and reloads the fragment list named by the type
 * passed in. On error it hides loading and shows the status code and message.
 */
package com.belladex.puzzlestar.cottage;

import cn.elviren.lib.app.http.HttpEventListener;

final class CottageRequestListener implements HttpEventListener {
	final CottageFragment fragment;
	private final int type;

	CottageRequestListener(CottageFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	public final void onRequestFinish(Object obj) {
		this.fragment.hideLoading();
		this.fragment.loadList(this.type);
	}

	public final void onResponseError(int statusCode, String message) {
		this.fragment.hideLoading();
		this.fragment.showStatusMessage(statusCode, message);
	}
}
