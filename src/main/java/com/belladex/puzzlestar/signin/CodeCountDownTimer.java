/*
 * Two-minute countdown that ticks every second. While it runs, the get-code view is disabled and
 * shows the seconds left (119500 ms left shows 119). When it finishes, the view becomes clickable
 * again with a retry label.
 */
package com.belladex.puzzlestar.signin;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer
{
	public CodeCountDownTimer(SigninDialogFragment fragment){
		super(60 * 2 * 1000, 1000);
		this.fragment = fragment;
	}

	final SigninDialogFragment fragment;
	@Override
	public final void onFinish()
	{
		this.fragment.getCodeView.setText("重新获取");
		this.fragment.getCodeView.setClickable(true);
	}

	@Override
	public final void onTick(long millisUntilFinished)
	{
		this.fragment.getCodeView.setClickable(false);
		this.fragment.getCodeView.setText(millisUntilFinished / 1000 + "秒");
	}
}
