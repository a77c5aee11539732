/*
 * Dismisses the dialog it is attached to whenever that dialog is cancelled.
 */
package com.belladex.puzzlestar.view;

import android.content.DialogInterface;

/**
 * 取消消失对话框监听器
 */
final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
