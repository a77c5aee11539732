package com.belladex.puzzlestar.forget;

import cn.elviren.lib.app.http.HttpEventListener;

/**
 * Handles the SMS code response. The countdown starts only on success, so a failed send leaves the
 * button usable.
 */
final class SendCodeCallback implements HttpEventListener
{
	final ForgetPwdActivity activity;
	
	SendCodeCallback( final ForgetPwdActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public final void onRequestFinish( final Object result )
	{
		activity.hideLoading();
		activity.timer.start();
		activity.showToast( "短信发送成功" );
	}
	
	@Override
	public final void onResponseError( final int statusCode, final String message )
	{
		activity.hideLoading();
		activity.showStatusMessage( statusCode, message );
	}
	
}
