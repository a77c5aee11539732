/*
 * Opens MyWebActivity from the sign-in dialog, with a bundle holding a title and the address of
 * the terms and privacy page. The fragment's activity serves as the launching context.
 */
package com.belladex.puzzlestar.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belladex.puzzlestar.MyWebActivity;

final class PrivacyClickListener implements View.OnClickListener{

	PrivacyClickListener(final SigninDialogFragment fragment){
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("title", "服务条款及隐私政策");
		bundle.putString("url", "http://interface.service.example:8060/doc/privacyprotocol.html");
		intent.setClass(this.fragment.getActivity(), MyWebActivity.class);
		intent.putExtras(bundle);
		this.fragment.startActivity(intent);
	}
}
