/*
 * Binds the stored chat list to list rows and reuses inflated rows through a ChatViewHolder kept
 * in each row's tag. A row with isReceive 0 fills the left container with either a text or a voice
 * bubble. A row with isReceive 1 fills only the right voice bubble. Each voice icon carries its
 * ChatDataResp as a tag, so the fragment's single voiceClickListener can tell which message was
 * tapped.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.resp.ChatDataResp;

import java.util.List;

public final class ChatAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * This is null until setItems is called. getCount reports 0 in that state, but getItem and
	 * getView read the list without a check.
	 */
	List<ChatDataResp> items;
	ChatFragment	fragment;
	public ChatAdapter(ChatFragment	fragment) {
		inflater = LayoutInflater.from(fragment.getActivity());
		this.fragment = fragment;
	}
	/**
	 * Stores the given list reference itself and asks the attached list view to redraw.
	 */
	public final void setItems(List<ChatDataResp> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, so an id names a different message once setItems changes the
		// list.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ChatDataResp chat = items.get(position);
		ChatViewHolder holder;
		// A null view means no recycled row is available, so the layout is inflated and its
		// children are looked up once. A recycled row gets its holder back from the tag.
		if (view == null) {
			holder = new ChatViewHolder(this);
			view = inflater.inflate(R.layout.list_item_chat, parent, false);
			holder.leftContainer = (LinearLayout) view
					.findViewById(R.id.left_container);
			holder.rightContainer = (LinearLayout) view
					.findViewById(R.id.right_container);
			holder.leftText = (TextView) view
					.findViewById(R.id.text_left);
			holder.leftVoice = (LinearLayout) view
					.findViewById(R.id.voice_left_container);
			holder.leftVoiceIcon = (ImageView) view
					.findViewById(R.id.left_voice_icon);
			holder.leftDuration = (TextView) view
					.findViewById(R.id.left_duration);
			holder.rightVoiceIcon = (ImageView) view
					.findViewById(R.id.right_voice_icon);
			holder.rightDuration = (TextView) view
					.findViewById(R.id.right_duration);
			view.setTag(holder);
		} else {
			holder = (ChatViewHolder) view.getTag();
		}
		// An isReceive value other than 0 or 1 leaves a recycled row showing whatever it showed
		// before.
		switch (chat.getIsReceive()) {
		case 0:
			holder.leftContainer.setVisibility(View.VISIBLE);
			holder.rightContainer.setVisibility(View.GONE);
			// In this code isVoice 0 marks a voice message and 1 marks a text one:
			// VoiceUploadListener stores 0 and TextSendListener stores 1. A duration of "7" is
			// shown as 7" (seconds).
			if (chat.getIsVoice() == 0) {
				holder.leftText.setVisibility(View.GONE);
				holder.leftVoice.setVisibility(View.VISIBLE);
				holder.leftDuration.setText(chat.getVoiceLenght() + "\"");
				holder.leftVoiceIcon.setTag(chat);
				holder.leftVoiceIcon.setOnClickListener(fragment.voiceClickListener);
			} else {
				holder.leftText.setVisibility(View.VISIBLE);
				holder.leftVoice.setVisibility(View.GONE);
				holder.leftText.setText(chat.getTxtContent());
			}
			break;
		case 1:
			// The holder has no text view on the right side, so a right-side row always renders as
			// a voice bubble.
			holder.leftContainer.setVisibility(View.GONE);
			holder.rightContainer.setVisibility(View.VISIBLE);
			holder.rightDuration.setText(chat.getVoiceLenght() + "\"");
			holder.rightVoiceIcon.setTag(chat);
			holder.rightVoiceIcon.setOnClickListener(fragment.voiceClickListener);
			break;
		default:
			break;
		}
		return view;
	}
}
