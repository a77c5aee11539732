package com.belladex.puzzlestar.forget;

import android.os.CountDownTimer;

import cn.elviren.lib.app.http.HttpEventListener;

import com.belladex.puzzlestar.BaseActivity;

/**
 * Handles the SMS code response. The countdown starts only on success, so a failed send leaves the
 * button usable. Shared by the reset-password and register screens.
 */
public final class SendCodeCallback implements HttpEventListener
{
	final BaseActivity activity;
	final CountDownTimer timer;
	
	public SendCodeCallback( final BaseActivity activity, final CountDownTimer timer )
	{
		this.activity = activity;
		this.timer = timer;
	}
	
	@Override
	public final void onRequestFinish( final Object result )
	{
		activity.hideLoading();
		timer.start();
		activity.showToast( "短信发送成功" );
	}
	
	@Override
	public final void onResponseError( final int statusCode, final String message )
	{
		activity.hideLoading();
		activity.showStatusMessage( statusCode, message );
	}
	
}
