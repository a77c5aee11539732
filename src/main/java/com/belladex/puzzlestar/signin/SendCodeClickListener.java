/*
 * Checks the mobile field before a code is requested. Empty input, or a number that
 * Utils.checkMobile rejects, puts an error on the field; only a valid number reaches sendCode.
 */
package com.belladex.puzzlestar.signin;

import android.text.TextUtils;
import android.view.View;

import cn.elviren.lib.app.utils.Utils;

final class SendCodeClickListener implements View.OnClickListener{

	SendCodeClickListener(SigninDialogFragment fragment){
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;

	@Override
	public final void onClick(View v) {
		if (TextUtils.isEmpty(this.fragment.mobileInput.getText())) {
			this.fragment.mobileInput.setError("不能为空");
		} else if (!Utils.checkMobile(this.fragment.mobileInput.getText()
				.toString())) {
			this.fragment.mobileInput.setError("请输入合法的手机号码");
		} else {
			this.fragment.sendCode();
		}
	}
}
