package cn.elviren.lib.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.elviren.lib.app.R;

/**
 * 底部弹出的选择框：拍照(0)、从相册选择(1)、取消(2)。
 */
public class ActionSheet {

	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	/**
	 * @param cancelListener 点击外部或返回键取消时回调，可为null
	 * @param title 标题，为null时用默认标题
	 */
	public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
			OnCancelListener cancelListener, String title) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		View layout = LayoutInflater.from(context).inflate(R.layout.actionsheet, null);
		if (title != null) {
			((TextView) layout.findViewById(R.id.title)).setText(title);
		}
		layout.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(dlg, actionSheetSelected, 0);
			}
		});
		layout.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(dlg, actionSheetSelected, 1);
			}
		});
		layout.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(dlg, actionSheetSelected, 2);
			}
		});

		dlg.setCanceledOnTouchOutside(true);
		if (cancelListener != null) {
			dlg.setOnCancelListener(cancelListener);
		}
		dlg.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window w = dlg.getWindow();
		w.setGravity(Gravity.BOTTOM);
		w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dlg.show();
		return dlg;
	}

	private static void select(Dialog dlg, OnActionSheetSelected actionSheetSelected, int which) {
		dlg.dismiss();
		if (actionSheetSelected != null) {
			actionSheetSelected.onClick(which);
		}
	}
}
