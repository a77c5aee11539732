/*
 * Handles the audio response polled by LocalPollingThread. For each entry it sends a voice-status
 * request, appends a received-voice record to the stored chat list, saves the list and sends a
 * local broadcast so that listening screens can refresh.
 */
package com.belladex.puzzlestar.service.local;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.http.resp.GetAudioResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时获取语音数据的回调
 */
final class LocalAudioListener implements HttpEventListener{

	public LocalAudioListener(LocalPollingThread localPollingThread){
		this.pollingThread = localPollingThread;
	}

	final LocalPollingThread pollingThread;
	@Override
	public final void onRequestFinish(Object resp) {
		
		GetAudioResp getAudioResp = (GetAudioResp)resp;

		for (GetAudioResp.AudioData data : getAudioResp.getData()){

			pollingThread.sendVoiceRequest(data.getVId());
			
			List<ChatDataResp> chatDataRespList ;

			// When no list is stored, a new empty one is started. The list is reloaded on every
			// pass, so three entries grow it by three, with three saves and three broadcasts.
			if (SessionManager.getChatList(pollingThread.context) == null) {
				chatDataRespList = new ArrayList<ChatDataResp>();
			} else {
				chatDataRespList = SessionManager.getChatList(pollingThread.context);
			}

			ChatDataResp chatDataResp = new ChatDataResp();
			chatDataResp.setVoiceUrl(data.getVUrl());

			// These flags and the empty voice length are the same for every record built here;
			// only the URL, the file name and the time come from the response.
			chatDataResp.setIsVoice(0);

			chatDataResp.setSendStatu(0);

			chatDataResp.setReadStatu(false);

			chatDataResp.setIsReceive(1);

			// 存储的文件名称
			chatDataResp.setVoicefileName(data.getVName());

			chatDataResp.setVoiceLenght("");

			chatDataResp.setTime(data.getVAddTime());

			// 添加到列表中
			chatDataRespList.add(chatDataResp);

			// 存储会话数据
			SessionManager.saveChatList(pollingThread.context, chatDataRespList);

			Log.e("aaa---->", SessionManager.getChatList(pollingThread.context).size() + "====");

			Intent sendIntent = new Intent("android.intent.action.CART_BROADCAST");
	        //发送广播
	        LocalBroadcastManager.getInstance(pollingThread.context).sendBroadcast(sendIntent);
		}
	}

	@Override
	public final void onResponseError(int errorCode, final String errorMessage) {

	}
}
