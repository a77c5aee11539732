/*
 * Base screen for the app's activities, and it keeps state across the lifecycle. onCreate keeps
 * the screen on, adds the activity to ActivityRegistry and fetches the DownloadManager that
 * getDownloadedFile queries; onDestroy reverses the registration. A single loading dialog lives in
 * loadingDialog: showLoading replaces it and hideLoading dismisses it. The rest are shared helpers
 * for toasts, alerts, status-code messages, starting activities and reading the app version, plus
 * DownloadListener callbacks that do little.
 */
package com.belladex.puzzlestar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.srain.cube.app.XActivity;
import cn.elviren.lib.app.http.DownloadListener;
import cn.elviren.lib.app.utils.Bimp;
import cn.elviren.lib.app.utils.FileUtils;

import com.belladex.puzzlestar.store.ActivityRegistry;
import com.belladex.puzzlestar.view.LoadingDialogs;

import java.io.File;

@SuppressLint("NewApi")
@TargetApi(9)
public class BaseActivity extends XActivity implements DownloadListener {

	/**
	 * Assigned in onCreate; getDownloadedFile dereferences it, so it can only be used after
	 * onCreate has run.
	 */
	DownloadManager downloadManager;

	/**
	 * Holds at most one dialog; showLoading cancels any previous one before creating another, and
	 * hideLoading drops the reference once dismissed.
	 */
	private Dialog loadingDialog = null;

	public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");

	/**
	 * 清除缓存图片
	 */
	protected static void clearCache() {
		// Empties static lists in Bimp and resets Bimp.max, so every screen that reads that shared
		// state sees it emptied.
		FileUtils.deleteDir();
		// Files listed in Bimp.selectedPaths are deleted before the list is cleared, since clearing first
		// would lose their paths.
		for (int i = 0; i < Bimp.selectedPaths.size(); i++) {
			FileUtils.delFile(Bimp.selectedPaths.get(i));
		}
		Bimp.selectedPaths.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
	}

	/**
	 * 根据系统文件管理器获取完整文件路径
	 */
	@SuppressLint("NewApi")
	public File getDownloadedFile(long downloadId) {
		File targetFile = null;
		// An id of -1 means there is no download, and null is returned; because the query also
		// filters on STATUS_SUCCESSFUL, a pending or failed download returns no row and also
		// yields null.
		if (downloadId != -1) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
			Cursor cursor = downloadManager.query(query);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
						String uri = cursor.getString(columnIndex);
						if (!TextUtils.isEmpty(uri)) {
							targetFile = new File(Uri.parse(uri).getPath());
						}
					}
				} catch (Exception e) {
				} finally {
					// Runs whether or not reading the row threw; any exception is swallowed and
					// the method returns null.
					cursor.close();
				}
			}
		}
		return targetFile;
	}

	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus, and then there is no window token to
		// hide the keyboard from.
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public final void showStatusMessage(int code, String message) {
		try {
			// 800, 801 and 802 each show a fixed string resource; 803 shows the caller's message
			// as given; any other code shows nothing. A null message at 803 makes showToast throw,
			// and the catch below absorbs that.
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
		Intent intent = new Intent(this, cls);
		// CLEAR_TOP finishes the activities above the target if it is already in the task, rather
		// than stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public final void showToast(Object msg) {
		// Accepts any object through toString, so a null msg throws a NullPointerException here.
		Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show();
	}

	public void showAlert(String alertMsg) {
		// Passing null as the button listener makes the button only dismiss the dialog.
		new AlertDialog.Builder(this).setIcon(R.drawable.warn_message_icon).setTitle(R.string.warn_prompt)
				.setMessage(alertMsg).setPositiveButton(R.string.warn_sure, null).create().show();
	}

	public final void showLoading() {
		if (loadingDialog != null) {
			// Cancelled first so repeated calls never leave an older dialog on screen.
			loadingDialog.cancel();
			loadingDialog = null;
		}
		try {
			loadingDialog = LoadingDialogs.createLoadingDialog(this, this.getString(R.string.http_loading_tip));
			// Not cancelable, so the back key cannot close it; only hideLoading or onDestroy
			// removes it.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	public void backAction(View view) {
		finish();
	}

	public final void hideLoading() {
		try {
			// With no dialog ever created, the null dereference is caught, so calling this without
			// showLoading has no effect; a dialog that is not showing keeps its reference.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void downloadError(String errorResponse) {
	}

	@Override
	public void downloadProgress(double progress, double totalSize) {
	}

	@Override
	public void downloadComplete(String filePath) {
		System.err.println(filePath);
	}

	public final String getAppVersion() {
		// Returned unchanged if the package lookup throws.
		String appVersion = "1.0.0";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			appVersion = pi.versionName;
		} catch (Exception e) {
		}
		return appVersion;
	}

	@Override
	protected String getCloseWarning() {
		return getString(R.string.exit_warn_msg);
	}

	@Override
	protected int getFragmentContainerId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies to every activity extending this class.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ActivityRegistry.addActivity(this);
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed and the activity is removed from the registry before the
		// superclass tears the activity down.
		hideLoading();
		hideKeyboard();
		ActivityRegistry.removeActivity(this);
		super.onDestroy();
	}

}
