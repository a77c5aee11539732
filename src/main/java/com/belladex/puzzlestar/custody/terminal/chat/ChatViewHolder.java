/*
 * Caches a chat row's child views so that recycled rows skip findViewById. The left-side fields
 * cover both text and voice, while the right-side fields cover voice only.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ChatViewHolder {
	final ChatAdapter adapter;

	ChatViewHolder(ChatAdapter	adapter) {
		this.adapter = adapter;
	}
	LinearLayout leftContainer;
	LinearLayout rightContainer;
	TextView leftText;
	LinearLayout leftVoice;
	ImageView leftVoiceIcon;
	TextView leftDuration;
	ImageView rightVoiceIcon;
	TextView rightDuration;
}
