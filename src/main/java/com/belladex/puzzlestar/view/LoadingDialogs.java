/*
 * Builds a loading dialog from the app's loading style and layout, puts the given message in its
 * text view, and returns it unshown, so the caller must call show.
 */
package com.belladex.puzzlestar.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belladex.puzzlestar.R;

public final class LoadingDialogs {
	public static Dialog createLoadingDialog(Context context, String message) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		dialog.setContentView(R.layout.loading_dialog);
		dialog.setOnCancelListener(new DismissOnCancelListener());

		TextView tipTextView = (TextView) dialog.findViewById(R.id.loading_message);// 提示文字
		tipTextView.setText(message);// 设置加载信息

		return dialog;
	}

}
