/*
 * Callback for LocalPollingThread.sendVoiceRequest. Success and error are both ignored, so a
 * failed status change is never retried.
 */
package com.belladex.puzzlestar.service.local;

import cn.elviren.lib.app.http.HttpEventListener;

final class LocalSendListener implements HttpEventListener{
	
	public LocalSendListener(LocalPollingThread localPollingThread){
		
		this.pollingThread = localPollingThread;
	}

	final LocalPollingThread pollingThread;
	@Override
	public final void onRequestFinish(Object resp) {
		
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {
	
	}
}
