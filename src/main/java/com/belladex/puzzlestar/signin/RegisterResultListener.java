/*
 * Handles the code-based login reply for SigninDialogFragment. On success it closes loading,
 * stores the response's account and password, the user info, the remember flag and the signed-in
 * flag, and then closes the dialog. Errors go to showError.
 */
package com.belladex.puzzlestar.signin;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.SignInResp;
import com.belladex.puzzlestar.util.SessionManager;

final class RegisterResultListener implements HttpEventListener{

	public RegisterResultListener(SigninDialogFragment fragment){
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;

	@Override
	public final void onRequestFinish(Object resp) {

		SignInResp signInResp = (SignInResp)resp;

		this.fragment.dismissLoading();

		// 保存登录状态
		SessionManager.saveLoginCredentials(this.fragment.getActivity(), signInResp.getData()
				.getAccount(), signInResp.getData().getPassword());
		SessionManager.saveUserInfo(this.fragment.getActivity(), signInResp.getData());
		SessionManager.markRememberPwd(this.fragment.getActivity());
		SessionManager.saveSignedIn(this.fragment.getActivity(), true);

		this.fragment.dismiss();

		// The session is saved before the callback runs, so the callback can rely on the signed-in
		// state.
		if(this.fragment.callback != null){
			this.fragment.callback.onSuccess();
		}
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {
		this.fragment.dismissLoading();
		this.fragment.showError(errorCode, errorMessage);
	}

}
