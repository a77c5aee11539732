/*
 * Reloads the stored chat list into the adapter and scrolls to the newest row each time the
 * fragment's local broadcast arrives.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belladex.puzzlestar.util.SessionManager;

final class ChatDataReceiver extends BroadcastReceiver {

	final ChatFragment fragment;

	ChatDataReceiver(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any exception from the reload or the scroll is swallowed, which leaves the list
		// unchanged.
		try {
			fragment.chatAdapter.setItems(SessionManager.getChatList(fragment.getActivity()));
			fragment.scrollToBottom();
		} catch (Exception e) {
		}

	}
}
