/*
 * Callback for the verification-code request. On success it closes the loading dialog and starts
 * the fragment's countdown, which blocks repeat requests; on error it closes loading and shows the
 * mapped error.
 */
package com.belladex.puzzlestar.signin;

import cn.elviren.lib.app.http.HttpEventListener;

final class CodeSentListener implements HttpEventListener{

	public CodeSentListener(SigninDialogFragment fragment){
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;

	@Override
	public final void onRequestFinish(Object resp) {

		this.fragment.dismissLoading();
		this.fragment.countDownTimer.start();
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {
		this.fragment.dismissLoading();
		this.fragment.showError(errorCode,errorMessage);
	}

}
