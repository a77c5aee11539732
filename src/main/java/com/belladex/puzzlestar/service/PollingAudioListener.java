/*
 * Receives the result of the audio polling request and, for each audio entry returned, asks the
 * owning PollingService to send a voice-status request with that entry's id. Request errors are
 * ignored.
 */
package com.belladex.puzzlestar.service;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.GetAudioResp;

/**
 * 定时获取语音数据的回调
 */
final class PollingAudioListener implements HttpEventListener{

	public PollingAudioListener(PollingService service){
		this.service = service;
	}

	final PollingService service;
	
	@Override
	public final void onRequestFinish(Object resp) {

		GetAudioResp getAudioResp = (GetAudioResp)resp;
		
		for (GetAudioResp.AudioData data : getAudioResp.getData()){

			
			service.fetchVoice(data.getVId());
		}
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {

	}

}
