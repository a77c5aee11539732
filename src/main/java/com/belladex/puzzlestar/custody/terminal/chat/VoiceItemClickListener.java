/*
 * Plays the voice message whose ChatDataResp is tagged on the tapped icon, downloading it first
 * when needed.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.view.View;
import android.widget.ImageView;

import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.media.VoiceFileHelper;
import com.belladex.puzzlestar.media.VoicePlayer;

final class VoiceItemClickListener implements View.OnClickListener {

	final ChatFragment fragment;

	VoiceItemClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		ChatDataResp chat = (ChatDataResp) view.getTag();
		// Left-side messages (isReceive 0) play straight from their voiceUrl. Right-side messages
		// use a copy in the external soundfile directory.
		if (chat.getIsReceive() == 0) {
			VoiceFileHelper.playVoice((ImageView) view, chat.getVoiceUrl());
		} else {
			// A URL ending in /x/42.amr maps to the external files directory's soundfile/42.amr,
			// which is where downloadVoice saves it.
			String path = chat.getVoiceUrl();
			String fileName = path.substring(path.lastIndexOf('/') + 1);
			String url = fragment.getActivity().getExternalFilesDir(
					"soundfile")
					+ "/" + fileName;
			if (ChatFragment.fileExists(url)) {
				VoicePlayer.play((ImageView) view, url);
			} else {
				fragment.downloadVoice(
						fragment.getActivity(), chat,
						(ImageView) view);
			}
		}
	}
}
