/*
 * Fragment counterpart of the base activity, holding the same loading-dialog, toast and
 * status-message helpers. onCreate takes the DownloadManager from the host activity. downloadFile
 * enqueues a download, registers a FragmentDownloadReceiver with the host for the completion
 * broadcast and records it in downloadReceivers. onDestroy hides the loading dialog and
 * unregisters every recorded receiver, so downloads started here must come after onCreate and
 * before onDestroy.
 */
package com.belladex.puzzlestar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import in.srain.cube.app.CubeFragment;

import com.belladex.puzzlestar.view.LoadingDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends CubeFragment {
	
	/**
	 * Set in onCreate from the host activity; downloadFile and getDownloadedFile both depend on
	 * it.
	 */
	DownloadManager downloadManager;
	/** 加载数据ProgressDialog **/
	private Dialog loadingDialog = null;
	/** The download receivers this fragment registered, unregistered at destroy at the latest. */
	private final List<FragmentDownloadReceiver> downloadReceivers = new ArrayList<FragmentDownloadReceiver>();

	/**
	 * 根据系统文件管理器获取完整文件路径
	 */
	public final File getDownloadedFile(long downloadId) {
		File targetFile = null;
		// Same lookup as in the activity: -1 or a download that has not succeeded gives null, and
		// a file URI is reduced to its path.
		if (downloadId != -1) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
			Cursor cursor = downloadManager.query(query);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
					String uri = cursor.getString(columnIndex);
					if (!TextUtils.isEmpty(uri)) {
						targetFile = new File(Uri.parse(uri).getPath());
					}
				}
				cursor.close();
			}
		}
		return targetFile;
	}

	protected final void showLoading() {
		// isAdded is false when the fragment has no host activity; then getActivity would be null,
		// so no dialog is created.
		if (isAdded()) {
			if (loadingDialog != null) {
				loadingDialog.cancel();
				loadingDialog = null;
			}
			try {
				loadingDialog = LoadingDialogs.createLoadingDialog(getActivity(), getString(R.string.http_loading_tip));
				loadingDialog.setCancelable(false);
				loadingDialog.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same code mapping as the activity, but this showToast skips null or empty text, so 803 with
	 * an empty message shows nothing.
	 */
	public final void showStatusMessage(int code, String message) {
		try {
			switch (code) {
			case 800:
				showToast(this.getString(R.string.message_network_connected_status_error));
				break;
			case 802:
				showToast(this.getString(R.string.message_http_status_error));
				break;
			case 801:
				showToast(this.getString(R.string.message_exception_occurred));
				break;
			case 803:
				showToast(message);
				break;
			}
		} catch (Exception e) {
		}
	}

	public final void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getActivity(), cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public final void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	public final void hideLoading() {
		try {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 下载文件到应用外部存储的download目录，下载完成后由广播接收
	 */
	@SuppressLint("NewApi")
	public final void downloadFile(String url) {
		// The file name is the text after the last '/', for example ".../files/a.apk" gives
		// "a.apk"; with no slash, lastIndexOf returns -1 and the whole string is used.
		String name = url.substring(url.lastIndexOf('/') + 1);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setVisibleInDownloadsUi(true);
		// Saves into a "download" subfolder of the app's external files directory.
		request.setDestinationInExternalFilesDir(getActivity(), "download", name);
		long id = downloadManager.enqueue(request);

		// ACTION_DOWNLOAD_COMPLETE is broadcast for each finished download, so the receiver is
		// handed the enqueued id.
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		FragmentDownloadReceiver receiver = new FragmentDownloadReceiver(this, id);
		getActivity().registerReceiver(receiver, filter);
		// Recorded so that onDestroy can unregister it if it is still registered.
		downloadReceivers.add(receiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because onCreate runs only while the fragment is attached.
		downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * 页面销毁取消Loading视图显示
	 */
	@Override
	public void onDestroy() {
		hideLoading();
		for (FragmentDownloadReceiver receiver : downloadReceivers) {
			try {
				// unregisterReceiver throws for a receiver that is no longer registered; the catch
				// absorbs it so the loop reaches every receiver.
				getActivity().unregisterReceiver(receiver);
			} catch (Exception e) {
				// already unregistered by itself on completion
			}
		}
		super.onDestroy();
	}
}
