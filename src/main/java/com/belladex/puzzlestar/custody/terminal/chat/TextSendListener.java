/*
 * Handles the result of sending a text message. On success it clears the input, appends a message
 * built from the sent text to the stored chat list, and redisplays the list. On error it hides
 * loading and shows the status message.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.util.SessionManager;
import com.belladex.puzzlestar.store.TimeUtils;

import java.util.ArrayList;
import java.util.List;

final class TextSendListener implements HttpEventListener {

	final ChatFragment fragment;

	@Override
	public final void onRequestFinish(Object response) {
		fragment.hideLoading();
		fragment.inputEdit.setText("");
		List<ChatDataResp> chats;
		// When nothing is stored yet, a fresh list is started so the first message can be saved.
		if (SessionManager.getChatList(fragment.getActivity()) == null) {
			chats = new ArrayList<>();
		} else {
			chats = SessionManager.getChatList(fragment.getActivity());
		}
		ChatDataResp chat = new ChatDataResp();
		// With isVoice 1 and isReceive 0, ChatAdapter draws this message as a left-side text row.
		chat.setIsVoice(1);
		chat.setIsReceive(0);
		chat.setTxtContent(text);
		chat.setTime(TimeUtils.getCurrentTime());
		chats.add(chat);
		SessionManager.saveChatList(fragment.getActivity(), chats);
		// The list is read back after saving, so the adapter shows whatever the store returns.
		fragment.chatAdapter.setItems(SessionManager.getChatList(fragment.getActivity()));
		fragment.scrollToBottom();
	}

	TextSendListener(ChatFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public final void onResponseError(int code, String msg) {
		fragment.hideLoading();
		fragment.showStatusMessage(code, msg);
	}

	private final String text;
}
