/*
 * Handles the upload result for a recording. On success it appends a left-side voice message to
 * the stored chat list and refreshes the list. On error it hides loading and shows the status
 * message.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.store.TimeUtils;

import java.util.ArrayList;
import java.util.List;

final class VoiceUploadListener implements HttpEventListener {

	final ChatFragment fragment;

	@Override
	public final void onRequestFinish(Object response) {
		fragment.hideLoading();
		List<ChatDataResp> chats;
		if (SessionManager.getChatList(fragment.getActivity()) == null) {
			chats = new ArrayList<>();
		} else {
			chats = SessionManager.getChatList(fragment.getActivity());
		}
		ChatDataResp chat = new ChatDataResp();
		// voiceUrl is the local file path that was passed to uploadVoice. Because the message is
		// stored with isReceive 0, VoiceItemClickListener plays it directly from that path.
		chat.setVoiceUrl(voiceUrl);
		// With isVoice 0 and isReceive 0, ChatAdapter draws this message as a left-side voice
		// bubble.
		chat.setIsVoice(0);
		chat.setSendStatu(0);
		chat.setReadStatu(true);
		chat.setIsReceive(0);
		chat.setVoicefileName(fileName);
		// The duration is the whole-seconds string from RecordTouchListener, so "5" is shown as
		// 5".
		chat.setVoiceLenght(duration);
		chat.setTime(TimeUtils.getCurrentTime());
		chats.add(chat);
		SessionManager.saveChatList(fragment.getActivity(), chats);
		fragment.chatAdapter.setItems(SessionManager.getChatList(fragment.getActivity()));
		fragment.scrollToBottom();
	}

	VoiceUploadListener(ChatFragment fragment, String voiceUrl,
			String fileName, String duration) {
		this.fragment = fragment;
		this.voiceUrl = voiceUrl;
		this.fileName = fileName;
		this.duration = duration;
	}

	@Override
	public final void onResponseError(int code, String msg) {
		fragment.hideLoading();
		fragment.showStatusMessage(code, msg);
	}

	private final String voiceUrl;
	private final String fileName;
	private final String duration;

}
