package com.belladex.puzzlestar.custody.terminal.add;

import android.content.Intent;
import android.view.View;

/**
 * Launches MipcaActivityCapture for a result with request code 0;
 * AddTerminalActivity.onActivityResult matches that code and copies the scanned text into the
 * serial field.
 */
final class OpenScannerListener implements View.OnClickListener {

	final AddTerminalActivity activity;

	OpenScannerListener(AddTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent();
		openCameraIntent.setClass(activity, MipcaActivityCapture.class);
		activity.startActivityForResult(openCameraIntent, 0);// 打开扫描界面扫描条形码或二维码

	}

}
