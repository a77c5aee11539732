/*
 * Handles the account login reply for SigninActivity. On success it hides loading, stores the
 * response on the activity before saveLoginInfo reads it, opens MainActivity and finishes the
 * sign-in screen. On error it shows the status message.
 */
package com.belladex.puzzlestar.signin;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.MainActivity;
import com.belladex.puzzlestar.http.resp.SignInResp;

final class SigninListener implements HttpEventListener{

	public SigninListener(SigninActivity activity){
		this.activity = activity;
	}

	final SigninActivity activity;

	@Override
	public final void onRequestFinish(Object resp) {

		SignInResp signInResp = (SignInResp)resp;

		activity.hideLoading();

		activity.signInResp = signInResp;

		// 保存登录信息
		activity.saveLoginInfo();

		SigninActivity.launch(activity, MainActivity.class);
		activity.finish();
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showStatusMessage(errorCode, errorMessage);
	}

}
