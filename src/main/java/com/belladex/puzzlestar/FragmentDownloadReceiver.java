package com.belladex.puzzlestar;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 下载完成广播：只处理自己的下载id，注销自己并打开下载好的安装包。
 */
final class FragmentDownloadReceiver extends BroadcastReceiver {

	final BaseFragment fragment;

	private final long downloadId;

	FragmentDownloadReceiver(BaseFragment fragment, long downloadId) {
		this.fragment = fragment;
		this.downloadId = downloadId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id != downloadId) {
			return;
		}
		try {
			context.unregisterReceiver(this);
		} catch (Exception e) {
		}
		File file = fragment.getDownloadedFile(id);
		if (file != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		}
	}
}
