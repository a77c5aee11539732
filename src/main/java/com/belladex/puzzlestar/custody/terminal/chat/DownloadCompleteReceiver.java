package com.belladex.puzzlestar.custody.terminal.chat;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.media.VoicePlayer;

/**
 * Plays a voice message once its own download finishes, then unregisters itself.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {

	final ChatFragment fragment;
	private final long downloadId;
	private final ImageView imageView;
	private final ChatDataResp resp;

	DownloadCompleteReceiver(ChatFragment fragment, long downloadId,
			ImageView imageView, ChatDataResp resp) {
		this.fragment = fragment;
		this.downloadId = downloadId;
		this.imageView = imageView;
		this.resp = resp;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		long referenceId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// Every completed download triggers this broadcast, so only a matching id plays. A missing
		// id reads as -1. The receiver is done once its own download has finished.
		if (downloadId == referenceId) {
			context.unregisterReceiver(this);
			VoicePlayer.play(imageView, resp.getVoiceUrl());
		}
	}
}
