/*
 * Handles the advertisement response for SigninDialogFragment. If at least one ad comes back, it
 * loads the first ad's image into the dialog's image view with the fragment's display options and
 * makes the image clickable through AdClickListener. An empty list or an error changes nothing.
 */
package com.belladex.puzzlestar.signin;

import cn.elviren.lib.app.http.HttpEventListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belladex.puzzlestar.http.resp.AdvListResp;

final class AdvListener implements HttpEventListener{

	public AdvListener(SigninDialogFragment fragment){
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;

	@Override
	public final void onRequestFinish(Object resp) {

		AdvListResp advListResp =(AdvListResp)resp;

		if(advListResp.getData().size() > 0){
			ImageLoader.getInstance().displayImage(advListResp.getData().get(0).getAdUrl(), fragment.adImage, fragment.imageOptions);

			this.fragment.adImage.setOnClickListener(new AdClickListener(AdvListener.this, advListResp));
		}
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {

	}
}
