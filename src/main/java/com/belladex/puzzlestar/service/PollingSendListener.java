/*
 * Callback for the voice-status request sent by PollingService.fetchVoice. Success and error are
 * both ignored, so nothing follows that request.
 */
package com.belladex.puzzlestar.service;

import cn.elviren.lib.app.http.HttpEventListener;

final class PollingSendListener implements HttpEventListener{

	public PollingSendListener(PollingService service){
		this.service = service;
	}

	final PollingService service;
	@Override
	public final void onRequestFinish(Object resp) {
		
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {

	}

}
